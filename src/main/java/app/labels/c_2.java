package app.labels;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements f {

  public final String a;
  public final d b;

  /**
   * Writes each tag as a/b, separated by single spaces with none trailing. An empty set gives "".
   * Every element must be an a_2.
   */
  public static String a(Set<e> tagSet) {
    final StringBuilder sb = new StringBuilder();
    Iterator<e> iter = tagSet.iterator();
    while (iter.hasNext()) {
      a_2 t = (a_2) iter.next();
      sb.append(t.a)
          .append('/')
          .append(t.b);
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public c_2(Set<e> tags, d source) {
    this.a = a(tags);
    this.b = source;
  }

  @Override
  public String a() {
    // Leaves out the joining space when b has no entries.
    if (this.b.a().isEmpty()) {
      return this.a;
    }
    return this.a + " " + a(this.b.a());
  }
}

package app.labels;

import java.util.Set;

public final class b_2 implements c.c.c.f.e {

  /**
   * Shared instance; builds a c_2 from the container's e set and d.b().
   */
  public static final b_2 a = new b_2();

  @Override
  public Object a(c.c.c.f.a_2 container) {
    final Set<e> tags = container.c(e.class);
    final d source = d.b();
    return new c_2(tags, source);
  }
}

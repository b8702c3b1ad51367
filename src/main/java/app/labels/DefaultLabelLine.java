package app.labels;

import java.util.Iterator;
import java.util.Set;

public class DefaultLabelLine implements LabelLine {

  public final String containerText;
  public final LabelRegistry registry;

  /**
   * Writes each tag as name/version, separated by single spaces with none trailing. An empty set
   * gives "". Every element must be a VersionLabel.
   */
  public static String join(Set<Label> tagSet) {
    final StringBuilder sb = new StringBuilder();
    Iterator<Label> iter = tagSet.iterator();
    while (iter.hasNext()) {
      VersionLabel t = (VersionLabel) iter.next();
      sb.append(t.name)
          .append('/')
          .append(t.version);
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public DefaultLabelLine(Set<Label> tags, LabelRegistry source) {
    this.containerText = join(tags);
    this.registry = source;
  }

  @Override
  public String getText() {
    // Leaves out the joining space when the registry has no entries.
    if (this.registry.getLabels().isEmpty()) {
      return this.containerText;
    }
    return this.containerText + " " + join(this.registry.getLabels());
  }
}

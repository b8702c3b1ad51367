package app.labels;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The shared registry of tags that every DefaultLabelLine appends to its own.
 */
public final class LabelRegistry {
  private static final LabelRegistry shared = new LabelRegistry();

  private final Set<Label> tags = new LinkedHashSet<>();

  public static LabelRegistry getInstance() {
    return shared;
  }

  /**
   * The registered tags, in registration order; the set is read-only, so register is the one way
   * in.
   */
  public Set<Label> getLabels() {
    return Collections.unmodifiableSet(tags);
  }

  public void register(Label tag) {
    tags.add(tag);
  }
}

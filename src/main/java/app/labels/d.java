package app.labels;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The shared registry of tags that every c_2 appends to its own.
 */
public final class d {
  private static final d shared = new d();

  private final Set<e> tags = new LinkedHashSet<>();

  public static d b() {
    return shared;
  }

  /**
   * The registered tags, in registration order; the set is read-only, so a(e) is the one way in.
   */
  public Set<e> a() {
    return Collections.unmodifiableSet(tags);
  }

  public void a(e tag) {
    tags.add(tag);
  }
}

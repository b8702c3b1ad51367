package app.labels;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class b_2 implements ComponentFactory<f> {

  /**
   * Shared instance; builds a c_2 from the container's e set and d.b().
   */
  public static final b_2 a = new b_2();

  @Override
  public f create(ComponentContainer container) {
    final Set<e> tags = container.setOf(e.class);
    final d source = d.b();
    return new c_2(tags, source);
  }
}

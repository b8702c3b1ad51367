/*
 * Supplies LabelLine components to a Firebase ComponentContainer: create pairs the container's
 * Label set with the shared LabelRegistry in a DefaultLabelLine.
 */
package app.labels;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class LabelLineFactory implements ComponentFactory<LabelLine> {

  /**
   * Shared instance; builds a DefaultLabelLine from the container's Label set and
   * LabelRegistry.getInstance().
   */
  public static final LabelLineFactory INSTANCE = new LabelLineFactory();

  @Override
  public LabelLine create(ComponentContainer container) {
    final Set<Label> tags = container.setOf(Label.class);
    // DefaultLabelLine reads the registry again on each getText call, so labels registered after
    // creation still appear.
    final LabelRegistry source = LabelRegistry.getInstance();
    return new DefaultLabelLine(tags, source);
  }
}

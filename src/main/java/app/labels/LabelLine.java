package app.labels;

/**
 * Something that writes itself as a line of text.
 */
public interface LabelLine {
  String getText();
}

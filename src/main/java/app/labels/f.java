package app.labels;

/**
 * Something that writes itself as a line of text.
 */
public interface f {
  String a();
}

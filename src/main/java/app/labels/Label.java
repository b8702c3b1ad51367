package app.labels;

/**
 * A tag, as DefaultLabelLine writes it.
 */
public interface Label {
}

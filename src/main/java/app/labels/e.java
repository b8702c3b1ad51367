package app.labels;

/**
 * A tag, as c_2 writes it.
 */
public interface e {
}

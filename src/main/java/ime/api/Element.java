package ime.api;

/**
 * Marker for the named elements of the input API.
 */
public interface Element {
}

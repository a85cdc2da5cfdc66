package ime.api;

/**
 * Marker for the handles of the input API.
 */
public interface Handle {
}

/*
 * Marker interface that adds no members beyond those of Handle.
 */
package ime.api;

public interface BaseHandle extends Handle {
}

/*
 * An Element that also exposes a name through getName.
 */
package ime.api;

public interface NamedSource extends Element {
    String getName();
}

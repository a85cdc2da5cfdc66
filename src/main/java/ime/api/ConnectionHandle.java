/*
 * Combines the Handle contract with Kotlin's Function marker type and declares nothing further.
 */
package ime.api;

import kotlin.Function;

public interface ConnectionHandle extends Handle, Function {
}

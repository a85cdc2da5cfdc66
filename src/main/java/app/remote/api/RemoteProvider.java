/*
 * Declares two ways to get a j_2, one taking a forced flag.
 */
package app.remote.api;

import i4.j_2;

public interface RemoteProvider {
    j_2 getRemote();
    j_2 getRemoteFor(boolean forced);
}

/*
 * Routes process lifecycle events to an AppOpenAdsClass receiver: for ON_START it calls
 * onMoveToForeground, guarded by the logger when one is given, and it ignores every other event.
 */
package cysalin.tvremote.westinghouse.activities;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdsClass_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenAdsClass receiver;

    AppOpenAdsClass_LifecycleAdapter(AppOpenAdsClass receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged as on-any events return at once, because the receiver has no handler for
        // them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                receiver.onMoveToForeground();
            }
            return;
        }
    }
}

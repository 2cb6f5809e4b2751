// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
// The anti-addiction check can't be made here: startup answers 1200 through the registered callback,
// unless a test's own call sets startupResult.
package com.taptap.sdk.compliance;

import android.app.Activity;

import java.util.Collections;

public class TapTapCompliance {
    public static int startupResult = 1200;
    public static String startupUserId;
    private static TapTapComplianceCallback callback;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    /**
     * Answers at once with a set code, where the real SDK checks online.
     */
    public static void startup(Activity activity, String userId) {
        startupUserId = userId;
        if (callback != null) {
            callback.onComplianceResult(startupResult, Collections.emptyMap());
        }
    }
}

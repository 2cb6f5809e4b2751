// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
// There is no current account and every login fails, unless a test's own call sets currentAccount.
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

public class TapTapLogin {
    public static TapTapAccount currentAccount;

    public static TapTapAccount getCurrentTapAccount() {
        return currentAccount;
    }

    /**
     * Fails at once; the real SDK opens an interactive TapTap sign-in.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        callback.onFail(new TapTapException("no TapTap client here"));
    }
}

// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {
    public TapTapException(String message) {
        super(message);
    }
}

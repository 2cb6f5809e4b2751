// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String unionId;

    public TapTapAccount(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }
}

// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String unionId;
    private final String accessToken;

    public TapTapAccount(String unionId, String accessToken) {
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

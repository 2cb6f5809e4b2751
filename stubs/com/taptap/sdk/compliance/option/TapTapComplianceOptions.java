// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    public TapTapComplianceOptions(boolean first, boolean second) {
    }
}

// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
package com.taptap.sdk.compliance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map<String, ?> data);
}

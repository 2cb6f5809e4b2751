// Stand-in for the TapTap SDK, which the registry does not serve: no TapTap client or server is here.
// It keeps the options it was given and signs no one in.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {
    public static TapTapSdkOptions options;

    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
        TapTapSdk.options = options;
    }
}

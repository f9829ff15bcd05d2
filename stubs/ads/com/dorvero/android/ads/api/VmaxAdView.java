/*
 * Stand-in for the ad SDK's ad view com.dorvero.android.ads.api.VmaxAdView, which is not in the
 * tree (the ad server and its SDK are not rebuilt). Built classes name it as a type
 * (AdListenerInterface) and read one flag (RewardVideoDelegate): whether the host is a Unity app,
 * false here as nothing sets it.
 */
package com.dorvero.android.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class VmaxAdView extends FrameLayout {
    public static boolean isUnityPresent;

    public VmaxAdView(Context context) {
        super(context);
    }
}

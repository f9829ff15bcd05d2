/*
 * Stand-in for the ad SDK's com.dorvero.android.ads.util.Utility, which is not in the tree. It holds
 * only what VastDto.getAdUrl calls: the screen height and width in pixels, and the network state as
 * a number in a string, "1" on Wi-Fi and "2" on any other or no connection.
 */
package com.dorvero.android.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
    }
}

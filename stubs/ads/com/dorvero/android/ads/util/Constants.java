/*
 * Stand-in for the ad SDK's com.dorvero.android.ads.util.Constants, which is not in the tree. Built
 * classes only implement its nested interfaces as markers and read no constant from them, so only
 * the marker the built classes name (DebugTags: Timer, RefreshHandler) is here, empty.
 */
package com.dorvero.android.ads.util;

public interface Constants {
    interface DebugTags {
    }
}

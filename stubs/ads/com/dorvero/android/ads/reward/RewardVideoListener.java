/*
 * Stand-in for the ad SDK's com.dorvero.android.ads.reward.RewardVideoListener, which is not in the
 * tree: the popup decisions that RewardVideoDelegate implements, each answering whether to show it.
 */
package com.dorvero.android.ads.reward;

public interface RewardVideoListener {
    boolean handleShowPrePopup(String message, String title);

    boolean handleShowPostPopup(String message, String title);

    boolean handleImpressionCapPopup();

    boolean handleNoFillPopup(String message, String title);

    boolean handleAdInterruptedPopup(String message, String title);
}

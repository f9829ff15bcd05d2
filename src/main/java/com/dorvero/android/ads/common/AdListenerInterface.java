/*
 * Callback contract for a host that wants to hear about an ad view's lifecycle: loading, caching,
 * presenting, user interaction, leaving the app, dismissal, expand and collapse, video view
 * changes and load failures. Six of its methods receive the VmaxAdView involved.
 */
package com.dorvero.android.ads.common;

import com.dorvero.android.ads.api.VmaxAdView;

public interface AdListenerInterface {
    void adViewDidLoadAd(VmaxAdView adView);

    void adViewDidCacheAd(VmaxAdView vmaxAdView);

    void willLeaveApp(VmaxAdView adView);

    /***
     * Sent before an ad is presented.
     */
    void willPresentAd(VmaxAdView adView);

    void didInteractWithAd(VmaxAdView vmaxAdView);

    /***
     * Sent before an ad is dismissed.
     */
    void willDismissAd(VmaxAdView adView);

    void onVideoView(boolean enabled, int firstValue, int secondValue);

    VmaxAdView didFailedToLoadAd(String failuerString);

    void onAdExpand();

    void onAdCollapsed();
}

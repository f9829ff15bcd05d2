/*
 * Loads and plays a Google IMA video ad for the mediation layer by building a
 * VMAXVideoPlayerController around either a supplied or an inflated player. loadAd collects a
 * container, players and a content URL from localExtras, or inflates a bundled layout when neither
 * a container nor a VMAXVideoPlayer was given. It then reads the ad tag URL from serverExtras,
 * configures the controller and starts play; missing server extras or any exception report
 * onAdFailed(0). showAd and the lifecycle methods forward to the controller and do nothing while
 * it is null, but setContentUrl needs a controller from a successful loadAd.
 */
package com.dorvero.android.ads.mediation.partners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.libraries.mediaframework.layeredvideo.SimpleVideoPlayer;

import java.util.Map;

public class GoogleIMA extends VmaxCustomAd {

    /**
     * Key looked up in serverExtras; its presence alone makes the extras valid, and its value
     * becomes the ad tag URL.
     */
    private final static String AD_TAG_URL_KEY = "ad_tag_url";
    Activity activity;
    private IVideoPlayer imaPlayer;
    private VMAXVideoPlayer mVMAXVideoPlayer=null;
    private SimpleVideoPlayer adPlayer=null;
    /**
     * True only when loadAd had to inflate the bundled layout itself; the controller receives this
     * flag before play.
     */
    private boolean isCustomPlayer;
    private SimpleVideoPlayer contentPlayer=null;
    private VMAXVideoPlayerController mVMAXVideoPlayerController;
    private LayoutInflater inflater;
    private ViewGroup container=null;
    private ProgressBar progressBar1=null;
    public boolean LOGS_ENABLED=true;
    String ad_tagurl=null;
    private String contenturl = null;




    @Override
    public void loadAd(Context context,
                       VmaxCustomAdListener customEventListener,
                       Map<String, Object> localExtras,
                       Map<String, Object> serverExtras) {

        try {
                 Log.i("vmax", "loadAd Google IMA");
                // A context that is not an Activity throws here, and the catch below turns that
                // into onAdFailed(0).
                activity = (Activity) context;
                if (localExtras != null) {
                    Log.i("vmax", "localExtras != null");
                    if (localExtras.containsKey("videoContainer")) {
                        container = (ViewGroup) localExtras.get("videoContainer");
                    }
                    if (localExtras.containsKey("videoPlayer")) {
                        mVMAXVideoPlayer = (VMAXVideoPlayer) localExtras.get("videoPlayer");
                    }
                    if (localExtras.containsKey("adPlayer")) {
                        adPlayer = (SimpleVideoPlayer) localExtras.get("adPlayer");
                    }
                    if (localExtras.containsKey("contentPlayer")) {
                        contentPlayer = (SimpleVideoPlayer) localExtras.get("contentPlayer");
                    }
                    if (localExtras.containsKey("imaPlayer")) {
                        imaPlayer = (IVideoPlayer) localExtras.get("imaPlayer");
                    }
                    if (localExtras.containsKey("videocontenturl")) {
                        // A null value stored under this key makes toString throw, which also ends
                        // in onAdFailed(0).
                        contenturl = localExtras.get("videocontenturl").toString();
                    }
                    Log.d("vmax", "container=" + container + " player=" + mVMAXVideoPlayer);
                    // A player without a container to show it in cannot be used, so the load fails
                    // immediately.
                    if (container == null && mVMAXVideoPlayer != null) {
                        customEventListener.onAdFailed(0);
                        return;
                    }
                }
                // Also reached when localExtras is null, which then always leads to the inflated
                // layout.
                if (container == null && mVMAXVideoPlayer == null) {
                    // No player supplied: inflate the bundled video layout into the activity
                    isCustomPlayer = true;
                    // This replaces the activity's whole content view, and the layout and view ids
                    // are resolved by name at runtime, so renamed resources give null views here.
                    activity.setContentView(context.getResources().getIdentifier("vmax_fragment_video", "layout", context.getPackageName()));
                    int mVMAXVideoPlayer_id=context.getResources().getIdentifier("vmax_sampleVideoPlayer", "id", context.getPackageName());
                    int mAdUIContainer_id=context.getResources().getIdentifier("vmax_videoPlayerWithAdPlayback", "id", context.getPackageName());
                    int progressBarId=context.getResources().getIdentifier("vmax_progressBar", "id", context.getPackageName());
                    mVMAXVideoPlayer = (VMAXVideoPlayer) activity.findViewById(mVMAXVideoPlayer_id);
                    container = (ViewGroup) activity.findViewById(mAdUIContainer_id);
                    progressBar1= (ProgressBar)(activity.findViewById(progressBarId));

                }
                if (serverExtras != null) {
                    if (extrasAreValid(serverExtras)) {

                            // The value is trimmed, so surrounding whitespace in the server
                            // configuration does not reach the ad request.
                            ad_tagurl = serverExtras.get(AD_TAG_URL_KEY).toString().trim();

                        // A spinner is built only when no layout supplied one; it starts hidden,
                        // is 75 by 75 pixels and is centred in the container.
                        if (progressBar1 == null) {
                            Log.d("vmax", "googleIMA progressbar null");
                            progressBar1 = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
                            progressBar1.setIndeterminate(true);
                            progressBar1.setVisibility(View.GONE);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(75, 75);
                            params.gravity = Gravity.CENTER;
                            container.addView(progressBar1, params);
                        }
                        // The VMAX player path wins whenever one exists; otherwise the controller
                        // is built from adPlayer, contentPlayer and imaPlayer, any of which may
                        // still be null.
                        if (mVMAXVideoPlayer != null) {
                            mVMAXVideoPlayerController = new VMAXVideoPlayerController(context, mVMAXVideoPlayer, container, customEventListener, progressBar1);
                        } else {

                            mVMAXVideoPlayerController = new VMAXVideoPlayerController(context, adPlayer, contentPlayer, container, customEventListener, progressBar1, imaPlayer);

                        }
                        Log.d("vmax", "Content URL: " + contenturl);
                        // contenturl stays null here unless localExtras carried videocontenturl.
                        mVMAXVideoPlayerController.setContentVideo(contenturl);
                        mVMAXVideoPlayerController.isVmaxVastAD = false;
                        Log.i("vmax", "loadAd Google IMA 1");
                        mVMAXVideoPlayerController.mDefaultAdTagUrl = ad_tagurl;
                        mVMAXVideoPlayerController.isCustomPlayer = isCustomPlayer;
                        // The ad tag URL and both flags are set first so that play sees them.
                        mVMAXVideoPlayerController.play();
                    } else {
                        customEventListener.onAdFailed(0);
                    }
                } else {
                    customEventListener.onAdFailed(0);
                }
            }
        catch (Exception e)
        {
            customEventListener.onAdFailed(0);
        }

    }


    @Override
    public void showAd(){
        if (this.mVMAXVideoPlayerController != null) {
            this.mVMAXVideoPlayerController.showAds();
        }

    }

    @Override
    public void onInvalidate() {

        if (this.mVMAXVideoPlayerController != null) {
            this.mVMAXVideoPlayerController.destroy();
            // Clearing the reference turns later showAd, onPause and onResume calls into no-ops;
            // onDestroy below leaves the reference in place.
            this.mVMAXVideoPlayerController = null;
        }


    }

    public void setContentUrl(String url) {
        contenturl = url;
        // Throws NullPointerException if loadAd never built a controller or onInvalidate already
        // cleared it.
        mVMAXVideoPlayerController.setContentVideo(contenturl);
    }


    private boolean extrasAreValid(Map<String, Object> serverExtras) {
        return serverExtras.containsKey(AD_TAG_URL_KEY);
    }

    public void onPause() {
        if (mVMAXVideoPlayerController != null) {
            mVMAXVideoPlayerController.pause();
        }
    }


    public void onResume() {
        if (mVMAXVideoPlayerController != null) {
            mVMAXVideoPlayerController.resume();
        }
    }


    /**
     * Back presses are not forwarded to the controller.
     */
    public void onBackPressed() {

    }


    public void onDestroy() {
        if (mVMAXVideoPlayerController != null) {
            mVMAXVideoPlayerController.destroy();
        }
    }
}

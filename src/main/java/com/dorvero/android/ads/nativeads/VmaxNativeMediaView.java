/*
 * A RelativeLayout that plays a VAST video ad muted inside its host and can move its inflated
 * layout into a full-screen PopupWindow with sound. The constructor looks up the ad spot's
 * VastAdController in the shared container, inflates views by resource name, and starts loading
 * the URL under a timeout timer. onPrepared stops that timer, reports success to the
 * NativeViewListener, fires start tracking and starts a time tracker. After that, clicks expand,
 * collapse, replay or open the ad link, and pause/resume pass the playback position through a map.
 * Completion shows the replay button, errors report failure, and a Handler loop redraws the
 * progress bar once a second while the video plays.
 */
package com.dorvero.android.ads.nativeads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.common.vast.controller.VastAdControllerContainer;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.network.ConnectionManager;
import com.dorvero.android.ads.util.Constants;
import com.dorvero.android.ads.util.IntentUtils;
import com.dorvero.android.ads.util.Utility;
import com.dorvero.android.ads.vast.VmaxNativeVastView;
import com.dorvero.android.ads.vast.VmaxVastTimeTracker;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own prepared, completion, error and click listener, so one instance handles every
 * callback from its video view and buttons.
 */
@SuppressLint("NewApi")
public class VmaxNativeMediaView extends RelativeLayout implements Constants.VideoAdParameters, View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, Constants.MraidJsonKeys, MediaPlayer.OnErrorListener{

    /**
     * Time tracker started in onPrepared; it is cancelled and replaced on each new preparation and
     * cancelled in cleanUp.
     */
    private VmaxVastTimeTracker mVideoTimeTracker;

    private static final int REQUEST_CODE = 9999;
    /**
     * The two message codes handled by mHandler: FADE_OUT hides the progress bar, and
     * SHOW_PROGRESS redraws it and queues itself again.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private VmaxAdView vmaxAdView;
    private boolean mIsMuted = false;
    /**
     * Shared buffer and formatter passed to Utility.stringForTime, so each progress tick reuses
     * them instead of allocating new ones.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Playback position as thousandths of the duration, written by setProgress and read by the
     * Runnable it posts.
     */
    private long videopos = 0;
    private int videoCurrentposition = 0;
    private VmaxNativeVastView mVideoView;
    private MediaPlayer vastMediaPlayer;

    private ProgressBar mMediaProgressBar;
    /**
     * Preparation timeout timer; it is null once preparation succeeds or an error has cancelled
     * it, and onError relies on that.
     */
    private CountDownTimer mVideoFetchtimer;
    private ProgressBar mVideoProgressBar;
    /**
     * Set true by the first onPrepared; the timeout's onFinish reports failure only while this is
     * still false.
     */
    private boolean isOnPrepared = false;
    private FrameLayout mProgressLayout;
    private FrameLayout mreplayLayout;
    private FrameLayout mfullscreenLayout;
    private FrameLayout msmallscreenLayout;

    private ImageView mFullScreen;
    private TextView mProgressCount;
    /**
     * mVideoPlayCompleted gates the complete event and the resume event; mVideoPlayCompletedOnce
     * is written to the controller's shared completion flag.
     */
    private boolean mVideoPlayCompleted = false;
    private boolean mVideoPlayCompletedOnce = false;
    private TextView mErrorTextView;
    private NativeViewListener nativeViewListener;
    /**
     * Cleared on completion and on error.
     */
    private boolean mBlockBackPress = false;

    private static final int ONE_SEC = 1000;
    private PopupWindow mExpandView;
    private Context context;
    private String videourl;
    private String adSpotId;
    private VastAdController vastAdController;
    private RelativeLayout nativeMediaView;
    /**
     * Holds the paused position under "video_paused_position" and a pending-resume flag under
     * "do_video_paused"; handlePauseVideo writes both and handleResumeVideo reads them.
     */
    private HashMap mHashMap;

    /**
     * 3600 * 10000 = 36,000,000 ms, which is ten hours; used as the FADE_OUT delay, so in practice
     * the progress bar stays visible.
     */
    private static final int sDefaultTimeout = 3600 * 10000;
    /**
     * Set once a resume event has been sent, so a later onPrepared does not send start again.
     */
    private boolean mIsresumeFired = false;
    private int mPrevOrientation = -1;
    private boolean mReplyBtnClicked = false;
    /**
     * When true, handlePauseVideo pauses without sending the pause tracking event.
     */
    private boolean mOnBackPressed;

    /**
     * isFullscreen decides what a click on the video does; isVideoInteracted tells the popup's
     * dismiss listener that a click-through closed it, so onVideoMinimized is skipped.
     */
    private boolean isFullscreen = false;
    private boolean isVideoInteracted = false;

    /**
     * Builds the view and starts loading right away; any exception here, including a context that
     * is not an Activity, is reported once as onAttachFailed.
     */
    public VmaxNativeMediaView(Context context, String videourl, VmaxAdView vmaxAdView, String adSpotId, NativeViewListener nativeViewListener) {
        super(context);

        try {
            this.context = context;
            this.videourl = videourl;
            this.vmaxAdView = vmaxAdView;
            this.adSpotId = adSpotId;
            this.nativeViewListener = nativeViewListener;

            // The controller is shared by ad spot id, so tracking state such as video completion
            // is shared with anything else that uses the same id.
            VastAdControllerContainer cont = VastAdControllerContainer.getInstance();
            vastAdController = (VastAdController) cont.getVastAdControllerList().get(adSpotId);

            mHashMap = new HashMap();
            // Casts the context to Activity, so a non-Activity context ends in the catch block
            // below.
            mPrevOrientation = ((Activity) getContext()).getRequestedOrientation();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Layouts and ids are resolved by name against the context's package instead of
            // through R constants.
            nativeMediaView = (RelativeLayout) inflater.inflate(context.getResources().getIdentifier("vmax_native_mediaview_layout", "layout",
                    context.getPackageName()), null);

            mVideoView = nativeMediaView.findViewById(getResources().getIdentifier("vv_vast_video", "id", context.getPackageName()));
            mMediaProgressBar = nativeMediaView.findViewById(getResources().getIdentifier("mediacontroller_progress", "id", context.getPackageName()));
            mProgressCount = nativeMediaView.findViewById(getResources().getIdentifier("progressCount", "id", context.getPackageName()));
            mProgressLayout = nativeMediaView.findViewById(getResources().getIdentifier("progressLayout", "id", context.getPackageName()));
            mreplayLayout = nativeMediaView.findViewById(getResources().getIdentifier("replayLayout", "id", context.getPackageName()));

            mfullscreenLayout = nativeMediaView.findViewById(getResources().getIdentifier("fullscreenLayout", "id", context.getPackageName()));
            msmallscreenLayout = nativeMediaView.findViewById(getResources().getIdentifier("smallscreenLayout", "id", context.getPackageName()));

            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

            mVideoProgressBar = nativeMediaView.findViewById(getResources().getIdentifier("pb_video_loading", "id", context.getPackageName()));
            mErrorTextView = nativeMediaView.findViewById(getResources().getIdentifier("video_errortext", "id", context.getPackageName()));
            // The inflated layout must be attached before loadView so that callbacks fired during
            // loading find their views in place.
            this.removeAllViews();
            this.addView(nativeMediaView);
            loadView();
        } catch (Exception e) {
            if (nativeViewListener != null) {
                nativeViewListener.onAttachFailed("Could not attach Video");
            }
        }


    }

    public void setVmaxNativeVideoViewListener(VmaxNativeVideoViewListener vmaxNativeVideoViewListener) {
        this.vmaxNativeVideoViewListener = vmaxNativeVideoViewListener;
    }

    /**
     * A null or empty URL sends the ad's error URLs and reports failure without touching the
     * player.
     */
    protected void loadView() {

        if (!TextUtils.isEmpty(videourl)) {
            launchVastVideo(videourl);
        } else {
            // Fire Error notifier
            fireVastErrorRequest();
            // Notify host app with error
            if (nativeViewListener != null) {
                nativeViewListener.onAttachFailed("Could not prepare Video. Video Url missing.");
            }
        }

    }


    /**
     * Callbacks for display changes: maximised when the popup opens, minimized when it closes
     * without a click-through, and interacted after a click opens the ad link.
     */
    public interface VmaxNativeVideoViewListener {
        void onVideoMaximised();
        void onVideoMinimized();
        void didVideoInteracted();
    }

    private VmaxNativeVideoViewListener vmaxNativeVideoViewListener;

    /**
     * Moves nativeMediaView out of this layout into a focusable, full-screen popup, shows the
     * small-screen button, and unmutes; the dismiss listener reverses each of these steps.
     */
    private void showNativeVastAd() {

        try {
            mExpandView = new PopupWindow(vmaxAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mExpandView.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // On dismiss the media layout is put back inside this view, muted again, and given
            // back its full-screen button, so the inline state matches what onPrepared set up.
            mExpandView.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    Log.i("vmax", "popup dismissed");
                    View mediaview = nativeMediaView;
                    if (mediaview.getParent() != null) {
                        ((ViewGroup) mediaview.getParent()).removeView(mediaview);
                    }

                    if(vmaxNativeVideoViewListener != null)
                    {
                        // isVideoInteracted is set before a click-through dismisses the popup, so
                        // only a plain collapse reports onVideoMinimized.
                        if(!isVideoInteracted)
                        {
                            vmaxNativeVideoViewListener.onVideoMinimized();
                        }

                    }

                    vastAdController.onAdCollapsed();


                    addView(nativeMediaView);
                    nativeMediaView.requestFocus();
                    isFullscreen = false;

                    mVideoView.setFullScreen(isFullscreen);
                    msmallscreenLayout.setVisibility(GONE);
                    if(mVideoView!=null)
                    {
                        mVideoView.setVisibility(VISIBLE);
                    }

                    mfullscreenLayout.setVisibility(VISIBLE);

                    mVideoView.setVolume(0f);
                }
            });

            if(vmaxNativeVideoViewListener!=null)
            {
                vmaxNativeVideoViewListener.onVideoMaximised();
            }

            // A view can have only one parent, so it is detached before it becomes the popup's
            // content; otherwise setContentView would fail when adding it.
            View mediaview = nativeMediaView;
            if (mediaview.getParent() != null) {
                ((ViewGroup) mediaview.getParent()).removeView(mediaview);
            }

            msmallscreenLayout.setVisibility(VISIBLE);

            // Reset on each expand so the next dismiss is treated as a plain collapse unless a
            // click-through happens.
            isVideoInteracted = false;
            mfullscreenLayout.setVisibility(GONE);

            mExpandView.setContentView(nativeMediaView);


            isFullscreen = true;

            mVideoView.setFullScreen(isFullscreen);

            mVideoView.setVolume(1f);
            showPopupAtLocation();
        } catch (Exception e) {


        }
    }

    /**
     * Shows the popup only when the Activity held in VmaxAdView.context is still alive, and waits
     * 100 ms before calling showAtLocation.
     */
    private void showPopupAtLocation() {
        try {

            WeakReference<Activity> adParentActivityWeakRef = new WeakReference<Activity>((Activity) VmaxAdView.context);

            boolean isTargetActivityFinished = false;

            // Activity.isDestroyed exists only from API 17, so older devices rely on the
            // isFinishing check alone.
            if (Build.VERSION.SDK_INT >= 17) {
                isTargetActivityFinished = adParentActivityWeakRef.get().isDestroyed();
            }

            Log.i("vmax", "WeakReference Activity isTargetActivityFinished: " + isTargetActivityFinished);

            if (adParentActivityWeakRef.get() != null && !adParentActivityWeakRef.get().isFinishing() && !isTargetActivityFinished) {

                Log.i("vmax", "WeakReference Activity.");

                // This Handler is bound to the calling thread's looper, which for these
                // click-driven calls is the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            mExpandView.showAtLocation(vmaxAdView, Gravity.CENTER, 0, 0);

                        } catch (Exception e) {

                            Log.i("vmax", "WeakReference icon Popup showAtLocation ." + e.getMessage());

                        }
                    }
                }, 100L);

            } else {
                Log.i("vmax", "Cannot show icon PopUp on finish of Activity.");
            }

        } catch (Exception e) {
            Log.i("vmax", "WeakReference icon: " + e.getMessage());
        }
    }

    /**
     * Registers this view for player and button callbacks before the URI is set, so no prepare or
     * error callback is missed, then starts the timeout.
     */
    private void launchVastVideo(String videoUrl) {
        try {
            if (mVideoView != null) {
                mVideoView.setOnPreparedListener(this);
                mVideoView.setOnCompletionListener(this);
                mVideoView.setOnErrorListener(this);

                mreplayLayout.setOnClickListener(this);
                mfullscreenLayout.setOnClickListener(this);
                msmallscreenLayout.setOnClickListener(this);

                Log.i("vmax", "launchVastVideo: " + videoUrl);

                mVideoView.setVideoURI(Uri.parse(videoUrl.trim()));
                cancelVideo_on_timeout();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The timer lasts vmaxAdView.getTimeOut() ms and only logs on each tick; onFinish reports
     * failure and stops playback only if the video has not prepared by then.
     */
    private void cancelVideo_on_timeout() {

        mVideoFetchtimer = new CountDownTimer(vmaxAdView.getTimeOut(), ONE_SEC) {
            public void onTick(long millisUntilFinished) {

                Log.i("vmax", "Video Preparing...");
            }
            public void onFinish()
            {

                Log.i("vmax", "Native Video Timed out ");
                if (!isOnPrepared) {
                    try {


                        if (nativeViewListener != null) {
                            nativeViewListener.onAttachFailed("Could not prepare Video");
                        }
                        // stopPlayback is posted to the main looper, so it runs on the UI thread
                        // whichever thread called onFinish.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        VmaxNativeMediaView.this.cancelVideoPreparing();
                                    }
                                });

                            }
                        };
                        thread.start();

                    } catch (Exception ex) {

                    }

                }
            }
        };
        mVideoFetchtimer.start();

    }

    /**
     * Exceptions from stopping are ignored so that a timeout or error path never throws.
     */
    private void cancelVideoPreparing() {
        try {

            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Cancels the running time tracker and clears the controller's state.
     */
    private void cleanUp() {
        if (mVideoTimeTracker != null) {
            mVideoTimeTracker.cancel(true);
        }
        mVideoTimeTracker = null;
        vastAdController.cleanUp();
    }


    /**
     * Ids are compared by resource name. Replay and small-screen come first, then a full-screen
     * video click opens the ad link, and any other click while inline, on the video, the container
     * or the full-screen button, expands the ad.
     */
    @Override
    public void onClick(View view) {
        Log.i("vmax", "MediaView onclick");

        if (view.getId() == getResources().getIdentifier("replayLayout", "id", context.getPackageName())) {
            handleReplyBtnClick();
        }else if (view.getId() == getResources().getIdentifier("smallscreenLayout", "id", context.getPackageName())) {
            mExpandView.dismiss();
        }
        else if(isFullscreen == true)
        {
            if (view.getId() == getResources().getIdentifier("vv_vast_video", "id", context.getPackageName())) {
                // The click tracking is sent before the link is checked, so it goes out even when
                // the link is empty or cannot be opened.
                fireVastClickTrackRequest();
                //Do video click action here.
                String adClickUrl = vmaxAdView.getNativeAd().getLink();

                if (!TextUtils.isEmpty(adClickUrl)) {
                    // The link is opened only when a browser exists and some activity can handle
                    // the URL; otherwise the click does nothing beyond tracking.
                    if (IntentUtils.isBrowserAvailable(context)) {
                        if (IntentUtils.isIntentActivityAvailable(context, adClickUrl)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(adClickUrl));
                            context.startActivity(intent);

                            vastAdController.didInteractWithAd();
                            vastAdController.willLeaveApp();

                            if(vmaxNativeVideoViewListener!=null) {
                                // Set before dismiss so the dismiss listener, which runs inside
                                // dismiss, skips onVideoMinimized.
                                isVideoInteracted = true;
                                mExpandView.dismiss();
                                vmaxNativeVideoViewListener.didVideoInteracted();
                            }
                        }
                    }
                }
            }
        } else {
            vastAdController.onAdExpand();
            Log.i("vmax", "MediaView onclick expand");
            showNativeVastAd();
        }

    }

    /**
     * Restarts from 0 with the progress loop running; mVideoPlayCompleted stays true, so the end
     * of a replay does not send complete again.
     */
    private void handleReplyBtnClick() {
        mreplayLayout.setVisibility(GONE);
        mProgressLayout.setVisibility(VISIBLE);
        show(sDefaultTimeout);
        mVideoView.seekTo(0);
        mVideoView.start();
    }



    /**
     * Hides the controls, records where to resume, pauses, and releases the video surface; on any
     * exception it shows the error text instead.
     */
    public void handlePauseVideo() {

        try {

            Log.e("vmax", "handlePauseVideo ");

            mfullscreenLayout.setVisibility(GONE);
            mProgressLayout.setVisibility(GONE);
            mreplayLayout.setVisibility(GONE);

            int pausePos = 0;
            // If the player is not playing, for example already stopped, position 0 is stored and
            // resume starts over; if it is playing at 12,500 ms, 12500 is stored.
            if (vastMediaPlayer != null && vastMediaPlayer.isPlaying()) {
                pausePos = vastMediaPlayer.getCurrentPosition();

                mHashMap.put("video_paused_position", pausePos);
                mHashMap.put("do_video_paused", true);
            } else {
                mHashMap.put("video_paused_position", 0);
                mHashMap.put("do_video_paused", true);
            }
            Log.i("vmax", "handlePauseVideo pausePos: " + pausePos);




            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                try {
                    // Send video pause event
                    if (!mOnBackPressed) {
                        fireVastTrackRequest("pause");
                    }

                } catch (Exception ex) {

                }
            }

            if(mVideoView!=null)
            {
                mVideoView.setVisibility(INVISIBLE);
                // Passes the view's current surface texture to its own destroyed callback, since
                // the view is now invisible.
                mVideoView.onSurfaceTextureDestroyed(mVideoView.surfaceTexture);
            }

        } catch (Exception ex) {

            mfullscreenLayout.setVisibility(GONE);
            mProgressLayout.setVisibility(GONE);
            mreplayLayout.setVisibility(GONE);
            mVideoProgressBar.setVisibility(GONE);
            mErrorTextView.setVisibility(VISIBLE);

        }
    }

    /**
     * Sends resume unless the video has finished, then restores the position stored by
     * handlePauseVideo through the MediaPlayer captured in onPrepared.
     */
    public void handleResumeVideo() {
        try {
            Log.i("vmax", "handleResumeVideo");

            if (!mVideoPlayCompleted) {
                fireVastTrackRequest("resume");
                mIsresumeFired = true;
            }

            nativeMediaView.setOnClickListener(this);
            if(mVideoView!=null)
            {
                mVideoView.setVisibility(VISIBLE);
            }

            if (mHashMap.containsKey("do_video_paused")) {
                boolean onVideoPaused = (Boolean) mHashMap.get("do_video_paused");
                if (onVideoPaused) {
                    int pausePos = (Integer) mHashMap.get("video_paused_position");
                    // Cleared at once so a second resume without a new pause does not seek back
                    // again.
                    mHashMap.put("do_video_paused", false);

                    Log.i("vmax", "onPrepared handleResumeVideo pausePos: " + pausePos);
                    vastMediaPlayer.seekTo(pausePos);
                    vastMediaPlayer.start();


                    // The expand button belongs only to the inline state; in full screen the
                    // small-screen button is showing instead.
                    if(!isFullscreen) {
                        mfullscreenLayout.setVisibility(VISIBLE);

                    }
                    mProgressLayout.setVisibility(VISIBLE);
                    show(sDefaultTimeout);

                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Starting playback also starts the progress loop, since show sends SHOW_PROGRESS right away.
     */
    public void startVideo() {

        Log.i("vmax", "startVideo");

        mVideoView.start();

        mProgressLayout.setVisibility(VISIBLE);
        show(sDefaultTimeout);
    }

    /**
     * Runs on every preparation. It cancels the timeout, reports success, and starts inline
     * playback setup muted, with the full-screen button showing.
     */
    public void onPrepared(MediaPlayer mp) {

        try {

            Log.i("vmax", "onPrepared vast view");

            isOnPrepared = true;

            vastMediaPlayer = mp;
            try {
                if (mVideoFetchtimer != null) {
                    // isOnPrepared is already true here, so this onFinish reports nothing and only
                    // the cancel and null assignment take effect.
                    mVideoFetchtimer.onFinish();
                    mVideoFetchtimer.cancel();
                    mVideoFetchtimer = null;
                }
            } catch (Exception ex) {

            }

            if (nativeViewListener != null) {
                nativeViewListener.onAttachSuccess(null);
            }

            mVideoView.setVolume(0f);
            mfullscreenLayout.setVisibility(VISIBLE);
            mVideoView.setOnClickListener(this);
            nativeMediaView.setOnClickListener(this);
            // A preparation after completion only clears the completed flag; otherwise a new
            // tracker replaces any earlier one and receives the view and controller.
            if (!mVideoPlayCompleted) {
                if (mVideoTimeTracker != null) {
                    mVideoTimeTracker.cancel(true);
                }
                mVideoTimeTracker = new VmaxVastTimeTracker();
                // Do not fire start event when player comes from resume state
                if (!mIsresumeFired) {
                    fireVastTrackRequest("start");
                }
                mVideoTimeTracker.execute(mVideoView, vastAdController);
            } else {
                mVideoPlayCompleted = false;
            }
            mVideoProgressBar.setVisibility(GONE);
        } catch (Exception ex) {

        }


    }

    /*
     * Fire tracking event (start, pause, resume, complete); impressions are fired with start
     */
    private void fireVastTrackRequest(String event) {
        // A new ConnectionManager is made per event, and the URL is looked up by event name;
        // exceptions are ignored so tracking never interrupts playback.
        ConnectionManager conManager = new ConnectionManager();
        try {
            conManager.fireVastTrackEvent(vastAdController.getTrackingUrl(event));
            if (event.equals("start")) {
                conManager.fireVastImpression(vastAdController.getImpressionUrls());
            }
        } catch (Exception e) {
        }
    }

    /*
     * Fire clickTrack event when user click on video
     */
    private void fireVastClickTrackRequest() {
        // Sends every click-tracking URL the controller holds, ignoring any exception.
        ConnectionManager conManager = new ConnectionManager();
        try {
            conManager.fireVastCLickTrack(vastAdController.getClickTrackingUrls());
        } catch (Exception e) {

        }
    }

    /*
     * Fire event when error occurs in preparing video
     */
    private void fireVastErrorRequest() {
        // Error URLs are sent only when the controller holds an ad object.
        ConnectionManager conManager = new ConnectionManager();
        VastDto vastDto = (VastDto) vastAdController.getAd();
        if (vastDto != null) {
            conManager.fireVastErrorEvent(vastAdController.getErrorUrls());
        }
    }

    /**
     * complete is sent at most once: the local flag, the replay flag and the controller's shared
     * flag must all still be false, so another view on the same controller cannot send it again.
     */
    public void onCompletion(MediaPlayer mp) {
        try {
            if (!mVideoPlayCompleted && !mReplyBtnClicked && !vastAdController.getVideoComplete()) {
                fireVastTrackRequest("complete");
                vastAdController.onVideoView(true, mp.getCurrentPosition(), mp.getDuration());
                Log.d("vmax", "VIDEO COMPLETED NOTIFIED ");
            }

            mVideoPlayCompleted = true;
            mVideoPlayCompletedOnce = true;

            // Written to the controller so its shared flag blocks repeats across views on the same
            // ad spot.
            vastAdController.setVideoComplete(mVideoPlayCompletedOnce);

            // Enable back button back press
            mBlockBackPress = false;
            // The replay button replaces the progress display once playback ends.
            mreplayLayout.setVisibility(VISIBLE);
            mProgressLayout.setVisibility(INVISIBLE);

        } catch (Exception ex) {

        }
    }

    /**
     * Returns the current position in ms and posts bar and countdown updates. For example, 15,000
     * ms into a 60,000 ms video gives 15,000 * 1000 / 60,000 = 250 and shows 45,000 ms remaining.
     */
    private int setProgress() {
        if (mVideoView == null) {
            return 0;
        }
        videoCurrentposition = mVideoView.getCurrentPosition();
        final int duration = mVideoView.getDuration();
        if (mMediaProgressBar != null) {
            // With an unknown or zero duration, only the position is returned and nothing is
            // redrawn.
            if (duration > 0) {
                // use long to avoid overflow
                videopos = ((videoCurrentposition * 1000L) / duration);
                mMediaProgressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        mMediaProgressBar.setProgress((int) videopos);
                    }
                });


                mProgressCount.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressCount.setText(Utility.stringForTime(duration - videoCurrentposition, mFormatBuilder, mFormatter));
                    }
                });



            }

        }

        return videoCurrentposition;

    }

    /**
     * Created with the default constructor, so it uses the looper of the thread that builds the
     * view, normally the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    mMediaProgressBar.setVisibility(View.INVISIBLE);
                    break;
                case SHOW_PROGRESS:
                    mMediaProgressBar.setVisibility(View.VISIBLE);
                    pos = setProgress();

                    if (mVideoView != null) {
                        try {
                            if (mVideoView.isPlaying()) {
                                msg = obtainMessage(SHOW_PROGRESS);
                                // Waits until the next whole second of playback: at 12,300 ms the
                                // delay is 1000 - 300 = 700 ms, so ticks stay aligned and the loop
                                // stops once playback stops.
                                sendMessageDelayed(msg, ONE_SEC - (pos % ONE_SEC));
                            }
                        } catch (Exception ex) {

                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Redraws progress right away and replaces any pending FADE_OUT with one after the timeout; a
     * timeout of 0 schedules no fade.
     */
    public void show(int timeout) {
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        Message msg = mHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Detaching clears all messages, so the progress loop is restarted here if the video is still
     * playing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoView != null && mVideoView.isPlaying()) {
            show(sDefaultTimeout);
        }
    }

    /**
     * Drops pending SHOW_PROGRESS and FADE_OUT messages so the handler does not touch views after
     * detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    /**
     * Shows the error text in place of the video and controls, reports failure at most once, and
     * sends the ad's error URLs.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Read before the timer is cleared: true only when the timer still exists and the video
        // never prepared, which is the case where the onFinish below already reports failure.
        boolean failureReported = mVideoFetchtimer != null && !isOnPrepared;
        try {

            if (mVideoFetchtimer != null) {
                // If the video never prepared, this direct onFinish reports "Could not prepare
                // Video" and stops playback. The error-specific report further down is then
                // skipped.
                mVideoFetchtimer.onFinish();
                mVideoFetchtimer.cancel();
                mVideoFetchtimer = null;
            }
        } catch (Exception ex) {

        }

        mVideoView.setVisibility(INVISIBLE);

        mreplayLayout.setVisibility(GONE);
        mVideoProgressBar.setVisibility(GONE);
        mProgressLayout.setVisibility(GONE);
        mErrorTextView.setVisibility(VISIBLE);
        mfullscreenLayout.setVisibility(GONE);



        if (nativeViewListener != null && !failureReported) {
            nativeViewListener.onAttachFailed("Error occured in video");
        }

        Log.i("vmax", "onError what: " + what + " onError extra: " + extra);
        mBlockBackPress = false;

        fireVastErrorRequest();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

}

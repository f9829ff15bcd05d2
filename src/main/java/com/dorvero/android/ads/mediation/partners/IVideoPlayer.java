/*
 * Defines the player that a host app can pass to loadAd under "imaPlayer" for playing IMA ads,
 * VAST inline ads and content video. The controller receives it only when no VMAXVideoPlayer is
 * present.
 */
package com.dorvero.android.ads.mediation.partners;

import android.net.Uri;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.libraries.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.dorvero.android.ads.vast.VmaxVastInlineVideo;

import java.util.List;

public  interface IVideoPlayer {
    public void createVideoAdPlayer(Uri videoUri , List<VideoAdPlayer.VideoAdPlayerCallback> videoAdPlayerCallbackList ,VMAXVideoPlayerController context);
    /**
     * Returns the player built for a non-IMA VAST inline ad inside the given frame.
     */
    public SimpleVideoPlayer createNonImaAdPlayer(Uri videoUri , VmaxVastInlineVideo inlineVideo, FrameLayout frameLayout , boolean playWhenReady);
    public void pauseVideoContent();
    public void resumeVideoContent();
    public void displayContentPlayer();
    public void destroyAdVideoPlayer();
    public void hideVideoContentPlayer();
}

/*
 * Turns a VAST XML response into stored tracking, impression, click and error URLs, follows
 * wrapper redirects, and reports the final ad to a download listener. init hands the XML to a
 * parser task with this controller as its parse listener. onParseComplete copies URLs from the
 * first ad into the controller's lists, then either fetches the wrapper's ad tag URI, whose
 * response is parsed the same way, or passes the result to the listener. The lists grow with each
 * parse along a wrapper chain, while the click-through URL is overwritten. Other methods forward
 * player events to the attached ad view, doing nothing once it is null.
 */
package com.dorvero.android.ads.common.vast.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.BaseManager;
import com.dorvero.android.ads.common.vast.VastParserTask;
import com.dorvero.android.ads.common.vast.dto.ClickTracking;
import com.dorvero.android.ads.common.vast.dto.TrackingEvent;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.common.vast.dto.VideoClicks;
import com.dorvero.android.ads.network.ConnectionManager;
import com.dorvero.android.ads.network.IOManager;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VastAdController extends BaseManager implements BaseManager.VastParseListener,Constants.VastTrackingEvents {
	
	/**
	 * Filled only by the store methods and read through the getters; entries are appended, never
	 * replaced, so a wrapper and the ad it leads to both contribute until cleanUp clears them.
	 */
	private List<TrackingEvent> mTrackingEvents = new ArrayList<TrackingEvent>();
	private List<String> mImpressionUrls = new ArrayList<String>();
	private List<String> mClickTrackingUrls = new ArrayList<String>();
	private List<String> mErrorUrls = new ArrayList<String>();
	/**
	 * Holds the last non-empty click-through URL parsed, with newlines removed; null until one is
	 * found or after cleanUp.
	 */
	private String mClickThroughUrl;
	private Activity context;
	private boolean isVideoComplete=false;
	private static VastAdController sInstance;

	private VmaxAdView mAdview;
	/**
	 * Only the latest task is kept, and that is the one willDismissOverlay cancels.
	 */
	private VastParserTask vastParserTask;
	
	
	/**
	 * Must run before any parse, because it creates the connection manager used for redirects and
	 * stores the listener and view that the callbacks rely on.
	 */
	public void init(String vastXML, Map<String, String> headers,
			AdDownloadListener adLownloListener,VmaxAdView adview) {
		this.mConnectionManager = new ConnectionManager();
		this.mAdLownloListener = adLownloListener;
		this.mAdview = adview;
		this.invokeParser(vastXML, headers);
	}

	@Override
	public void onParseComplete(VastDto vastDto, Map<String, String> headers) {	
		// The store steps run before the wrapper check, so a wrapper's own URLs are kept alongside
		// those of the ad it points to; each step catches its own exceptions, so one malformed
		// part does not stop the others.
		this.storeTrackingUrls(vastDto);
		this.storeImpressionUrls(vastDto);
		this.storeClickThroughUrl(vastDto);
		this.storeClickTrackingUrls(vastDto);
		this.storeErrorUrls(vastDto);

		// Headers arrive as null for redirected documents, because the redirect listener parses
		// them with null headers.
		if (headers != null)
			this.invokeHeaderWrapper(headers);
		// Only the first ad is checked; a wrapper there starts another download instead of
		// reporting, so the listener is told only about a non-wrapper result. A null vastDto takes
		// the else branch and is reported unchanged.
		if (vastDto != null && vastDto.vastAds != null && vastDto.vastAds.size() > 0 && vastDto.vastAds.get(0) != null && vastDto.vastAds.get(0).wrapper != null) {
			this.downloadRedirectAd(vastDto);
		} else {
			this.setAd(vastDto);
			this.mAdLownloListener.onAdDownloaded(vastDto);
		}
	}

	/**
	 * Get Tracking Url From Vast Response Dto 
	 * @param vastDto
	 */
	private void storeTrackingUrls(VastDto vastDto) {
		// The wrapper is read before the inline element, and only the first creative's linear
		// events are taken. With no ads or no creative, trackEvents stays null, addAll throws, and
		// the catch leaves mTrackingEvents unchanged.
		List<TrackingEvent> trackEvents = null;
		try {
			if (vastDto.vastAds.size() > 0 && vastDto.vastAds.get(0).wrapper != null
					&& vastDto.vastAds.get(0).wrapper.creatieves.size() >= 1) {		
				trackEvents = vastDto.vastAds.get(0).wrapper.creatieves.get(0).linear.trackingEvents;
			} else if (vastDto.vastAds.size() > 0
					&& vastDto.vastAds.get(0).inline.creatieves.size() >= 1) {
				trackEvents = vastDto.vastAds.get(0).inline.creatieves.get(0).linear.trackingEvents;
			}
			mTrackingEvents.addAll(trackEvents);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get Impression Url From Vast Response Dto 
	 * @param vastDto
	 */
	private void storeImpressionUrls(VastDto vastDto) {
		List<String> impressionUrl = null;
		try {
			// Uses the same wrapper-first choice; an empty ad list throws at get(0), which is
			// caught, so nothing is added.
			if(vastDto.vastAds.get(0).wrapper!=null){
				impressionUrl = vastDto.vastAds.get(0).wrapper.impressionUrl;
			}else{
				impressionUrl = vastDto.vastAds.get(0).inline.impressionUrl;
			}
			mImpressionUrls.addAll(impressionUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get Error Url From Vast Response Dto 
	 * @param vastDto
	 */
	private void storeErrorUrls(VastDto vastDto) {
		// Adds at most one error URL per parse, in order of preference: the wrapper's or inline
		// element's URL, then the document-level URL, then the ad-level URL. The DTO defaults of
		// "" count as empty and are skipped.
		try {
			String errorUrl = null;
			if (vastDto.vastAds.get(0).wrapper != null) {
				errorUrl = vastDto.vastAds.get(0).wrapper.errorUrl;
			} else if (vastDto != null && vastDto.vastAds.get(0).inline != null) {
				errorUrl = vastDto.vastAds.get(0).inline.errorUrl;
			}
			if (!TextUtils.isEmpty(errorUrl)) {
				mErrorUrls.add(errorUrl);
			} else if (!TextUtils.isEmpty(vastDto.errorUrl)) {
				mErrorUrls.add(vastDto.errorUrl);
			} else if (!TextUtils.isEmpty(vastDto.vastAds.get(0).errorUrl)) {
				mErrorUrls.add(vastDto.vastAds.get(0).errorUrl);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Get Click Through Url From Vast Response Dto
	 * 
	 * @param vastDto
	 */
	private void storeClickThroughUrl(VastDto vastDto) {
		try {
			String clickUrl = null;
			if (vastDto.vastAds.get(0).wrapper != null
					&& vastDto.vastAds.get(0).wrapper.creatieves != null
					&& vastDto.vastAds.get(0).wrapper.creatieves.get(0) != null
					&& vastDto.vastAds.get(0).wrapper.creatieves.get(0).linear != null
					&& vastDto.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick != null) {
				clickUrl = vastDto.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick.clickUrl;
			} else if (vastDto.vastAds.get(0).inline != null
					&& vastDto.vastAds.get(0).inline.creatieves != null
					&& vastDto.vastAds.get(0).inline.creatieves.get(0) != null
					&& vastDto.vastAds.get(0).inline.creatieves.get(0).linear != null
					&& vastDto.vastAds.get(0).inline.creatieves.get(0).linear.videoClick != null) {
				clickUrl = vastDto.vastAds.get(0).inline.creatieves.get(0).linear.videoClick.clickUrl;
			}
			// Removing "\n" joins a URL that the XML spread over several lines. An empty or
			// missing URL keeps the earlier value, so along a wrapper chain the last non-empty one
			// wins.
			if (!TextUtils.isEmpty(clickUrl)) {
				this.mClickThroughUrl = clickUrl.replace("\n", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get Click Tracking Url From Vast Response Dto 
	 * @param vastDto
	 */
	private void storeClickTrackingUrls(VastDto vastDto) {
		try {
			VideoClicks videoClick = null;
			// Only the first creative's video clicks are read; a null VideoClicks adds nothing.
			if (vastDto.vastAds.get(0).wrapper != null) {
				videoClick = vastDto.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick;
			} else {
				videoClick = vastDto.vastAds.get(0).inline.creatieves.get(0).linear.videoClick;
			}
			// URLs are gathered locally and added in one step, so an exception during the loop
			// leaves mClickTrackingUrls untouched.
			List<String> clickTrackUrls = new ArrayList<String>();
			if(videoClick != null) {
				for (ClickTracking clickTrckObj:videoClick.clickTrackingUrls) {
					clickTrackUrls.add(clickTrckObj.trackingUrl);
				}
				mClickTrackingUrls.addAll(clickTrackUrls);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onParseFailed(String failedResason) {
		// Only logs; neither the download listener nor the ad view is told.
		Log.i("vmax", "onParseFailed: "+failedResason);
	}

	@Override
	public void invokeParser(String vastXML, Map<String, String> headers) {
		vastParserTask = new VastParserTask(this, headers);
		vastParserTask.execute(vastXML);
	}

	public void downloadRedirectAd(final VastDto generatedVast) {
		// Called only when the first ad has a wrapper; a successful fetch goes to the redirect
		// listener and an error to didFailedToLoadAd.
		mConnectionManager.downloadVastRedirect(getRedirectAdSuccessListener(), getAdFailuerListener(),
				generatedVast.vastAds.get(0).wrapper.adTagUri);
	}

	private IOManager.ErrorListener getAdFailuerListener() {
		return new IOManager.ErrorListener() {
			@Override
			public void onErrorResponse(Object error) {
				didFailedToLoadAd();
			}
		};
	}

	private IOManager.Listener<String> getRedirectAdSuccessListener() {
		return new IOManager.Listener<String>() {

			@Override
			public void onResponse(String vastXML, Map<String, String> headers) {
				// A response is parsed only when both body and headers are non-null; otherwise it
				// is dropped with no callback. The headers are not passed on, so
				// invokeHeaderWrapper is skipped for redirected documents.
				if(vastXML!=null && headers!=null){
					invokeParser(vastXML,null);
				}	
			} 
		};
	}

	public void didFailedToLoadAd() {
		// Each forwarder checks mAdview because cleanUp sets it to null, so calls made after
		// cleanUp are ignored.
		if(mAdview!=null)
		mAdview.didFailedToLoadAd("Video Ad Error");
	}

	public void onAdExpand() {
		if(mAdview!=null)
		mAdview.onAdExpandVmax();
	}

	public void onAdCollapsed() {
		if(mAdview!=null)
		mAdview.onAdCollapsedVmax();	
	}

	public void willLeaveApp() {
		if(mAdview!=null)
		mAdview.willLeaveApp();
	}

	public void didInteractWithAd() {
		if(mAdview!=null)
		mAdview.didInteractWithAd();
	}

	/**
	 * Forwards a finished video view event to the ad view
	 * @param isCompletedView
	 * @param watchedMillis
	 * @param videoDurationMillis
	 */
	public void onVideoView(boolean isCompletedView, int watchedMillis,int videoDurationMillis) {
		if(mAdview!=null)
		mAdview.vmax_onVideoView(isCompletedView, watchedMillis, videoDurationMillis);	
	}

	public void setVastActivity(Activity context) {
		this.context = context;
	}

	public Activity getVastActivity() {
		return context;
	}

	public void willDismissOverlay() {
		// Cancels the latest parse task, if any, before telling the ad view it will close.
		if (vastParserTask != null)
			vastParserTask.cancel(true);
		// notify Ad View when view will close 
		if (mAdview!=null)
			mAdview.willDismissAd();
	}

	@Override
	public void cleanUp() {
		// Clears the collected URLs, the click-through URL and the completion flag, and detaches
		// the ad view so the forwarding methods become no-ops.
		sInstance = null;
		mAdview=null;
		mTrackingEvents.clear();
		mImpressionUrls.clear();
		mClickTrackingUrls.clear();
		mErrorUrls.clear();
		mClickThroughUrl = null;
		isVideoComplete=false;							
		clearHeaders();
		}

	public void dismissDummyPopup() {
		if (mAdview!=null){
			mAdview.dismissDummyPopupImmediat();
			mAdview.setPrevOrientation();
			
		}

	}

	public  RewardVideo getRewardVideo(){
		// Returns null when no ad view is attached, for example after cleanUp.
		return  mAdview!=null? mAdview.getRewardedVideo():null;
		}

	public  void setVideoComplete(boolean videoComplete) {
		this.isVideoComplete=videoComplete;
	}
	
	public boolean getVideoComplete(){
		return isVideoComplete;	
	}
	
	/**
	 * Get Tracking Urls from tracking event list
	 */
	public List<String> getTrackingUrl(String eventType) {
		// Builds a new list of the URLs whose event name equals eventType, in stored order; for
		// example, start→A, complete→B, start→C with "start" gives [A, C]. An event with a null
		// name throws, and the URLs found before it are returned.
		List<String> urls = new ArrayList<String>();
		try {
			for (TrackingEvent trackEvent : mTrackingEvents) {
				if (trackEvent.event.equals(eventType)) {
					urls.add(trackEvent.trackingUrl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urls;
	}

	/**
	 * Get Impression urls
	 */
	public List<String> getImpressionUrls() {
		// This and the other list getters return the field itself rather than a copy, so a
		// caller's changes alter what the controller holds.
		return mImpressionUrls;
	}

	/**
	 *  Get Error urls
	 */
	public List<String> getErrorUrls() {
		return mErrorUrls;
	}
	
	/**
	 * Get Click Through url.
	 */
	public String getClickVideoUrl() {
		// Null until a non-empty click URL has been parsed.
		return mClickThroughUrl;
	}

	/**
	 * Get Click Tracking urls.
	 */
	public List<String> getClickTrackingUrls() {
		return mClickTrackingUrls;
	}

	public VmaxAdView getAdView(){
		return mAdview;
	}
}

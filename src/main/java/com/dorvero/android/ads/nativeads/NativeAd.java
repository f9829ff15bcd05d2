/*
 * Wraps one native ad's JSON payload and exposes its fields through getters, then wires the ad to
 * the app's views and fires its tracking URLs. Text getters read a single string key each, and the
 * image getters fill one cached VmaxImage per slot from a URL key and its _width, _height and
 * _imageView companion keys. registerViewForInteraction is the entry point for display: mediated
 * ads hand impression and click handling to the mediation selector, while direct ads start any
 * media view, attach click listeners and post impression trackers on a background thread. Click
 * listeners open the chosen URL with an ACTION_VIEW intent and post click trackers, and two URL
 * maps make each tracker fire at most once per instance.
 */
package com.dorvero.android.ads.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.mediation.VmaxMediationSelector;
import com.dorvero.android.ads.network.IOManager;
import com.dorvero.android.ads.util.IntentUtils;
import com.dorvero.android.ads.util.NetUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAd {

	private String adContent;
	
	/**
	 * Written by processClick and read by every click listener when it fires, so a later
	 * registration changes the target of listeners already attached.
	 */
	private String clickUrl;
	private String mediation;
	
	/**
	 * URLs already sent as impressions; only the keys matter, since every stored value is true. It
	 * is shared between tracker threads, so access is synchronized on the map itself.
	 */
	private HashMap<String, Boolean> impressionURLMap;
	/**
	 * Same role as impressionURLMap, for click tracker URLs.
	 */
	private HashMap<String, Boolean> clickURLMap;
	/**
	 * Set by setMediation and never cleared; once true, registerViewForInteraction always takes
	 * the mediation path.
	 */
	private boolean isMediationAd;
	/**
	 * Optional callback; every use checks for null, so leaving it unset only silences the
	 * interaction events.
	 */
	VmaxAdListener mAdListener = null;
	/**
	 * Captured on registration and passed to listener callbacks; it is null until
	 * registerViewForInteraction has run with a non-null view.
	 */
	private VmaxAdView mADview;
	/**
	 * Partner label returned by getNativeAdPartner; it stays at this default unless setMediation
	 * matches a known marker.
	 */
	private String partnerType = "Vmax";
	private boolean LOGS_ENABLED = true;

	private Class clsAd = null;
	private Object objAd = null;
	private String className;
	/**
	 * Image holders are created on first request and reused, so repeated getter calls return the
	 * same object and values from earlier calls remain when a key is later absent.
	 */
	private VmaxImage vmaxImageIcon = null;
	private VmaxImage vmaxImageAdChoice = null;
	private VmaxImage vmaxImageBanner = null;
	private VmaxImage vmaxImageMain = null;
	private VmaxImage vmaxImageMedium = null;
	private VmaxImage vmaxImageTile = null;
	/**
	 * Result of the container check in processClick: -1 before any check, 0 when a view was not
	 * found, 1 when all were found. It persists across calls.
	 */
	private int listViewCountCheck = -1;
	private Context context;
	/**
	 * Source for every getter; when it is null, each getter returns null or an empty holder.
	 */
	private JSONObject json;
	private VmaxMediationSelector vmaxMediationSelector;

	/**
	 * Keeps the given JSON object itself, so later changes to it are seen by every getter.
	 */
	public NativeAd(JSONObject temp_json, Context context) {
		this.context = context;
		impressionURLMap = new HashMap<String, Boolean>();
		clickURLMap = new HashMap<String, Boolean>();
		this.json = temp_json;
	}

	public void setAdListener(VmaxAdListener VmaxAdListener) {
		mAdListener = VmaxAdListener;
	}

	/**
	 * Marks the ad as mediated even when mediation is null; only the partner label depends on the
	 * string's content.
	 */
	public void setMediation(String mediation, VmaxMediationSelector vmaxMediationSelector) {
		this.vmaxMediationSelector = vmaxMediationSelector;
		isMediationAd = true;
		this.mediation = mediation;
		if (mediation != null) {
			// Markers are tested in this order, so a string holding more than one marker takes the
			// label of the first that matches.
			if (mediation.indexOf("GooglePlayServicesNative") != -1) {
				partnerType = "admob";
			} else if (mediation.indexOf("Inmobi") != -1) {
				partnerType = "inmobi";
			} else if (mediation.indexOf("FaceBookNative") != -1) {
				partnerType = "facebook";
			} else {
				partnerType = "Vmax";
			}
		} else {
			partnerType = "Vmax";
		}
	}

	/**
	 * Returns the raw value for a key, or null when the JSON or the key is missing; callers cast
	 * the result themselves.
	 */
	private Object getElementValue(String title) {
		Object temp = null;
		if (json != null && json.has(title)) {
			try {
				temp = json.get(title);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp;
	}

	/**
	 * All plain text getters follow this pattern: null when the key is absent, otherwise the value
	 * cast to String.
	 */
	public String getTitle() {
		Object temp = null;
		String temp_title = null;
		if (json != null && json.has("title")) {
			try {
				// A value that is not a String throws ClassCastException, which this catch does
				// not handle, so it escapes to the caller.
				temp = (String) json.get("title");
				temp_title = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_title;
	}

	public String getDesc() {
		Object temp = null;
		String temp_desc = null;
		if (json != null && json.has("desc")) {
			try {
				temp = (String) json.get("desc");
				temp_desc = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_desc;
	}

	public String getObjective() {
		Object temp = null;
		String temp_objective = null;
		if (json != null && json.has("objective")) {
			try {
				temp = (String) json.get("objective");
				temp_objective = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_objective;
	}
	
	public String getVastVideoTag() {
		Object temp = null;
		String temp_video = null;
		if (json != null && json.has("video")) {
			try {
				temp = (String) json.get("video");
				temp_video = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_video;
	}

	public String getRating() {
		Object temp = null;
		String temp_rating = null;
		if (json != null && json.has("rating")) {
			try {
				temp = (String) json.get("rating");
				temp_rating = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_rating;
	}

	/**
	 * Each present key overwrites one property of the cached holder; absent keys leave earlier
	 * values in place.
	 */
	public VmaxImage getIcon() {
		try {
			if (vmaxImageIcon == null)
				vmaxImageIcon = new VmaxImage();

			String temp_url = null;
			int temp_width = 0;
			int temp_height = 0;
			ImageView temp_imageView=null;
			if (json != null) {
				if (json.has("imageIcon")) {
					temp_url = (String) json.get("imageIcon");
					if (vmaxImageIcon != null)
						vmaxImageIcon.setUrl(temp_url);
				}
				if (json.has("imageIcon_width")) {
					// Width is stored in the JSON as text and parsed here; for example "120"
					// becomes 120, while "12px" throws NumberFormatException.
					temp_width = Integer.parseInt((String) json.get("imageIcon_width"));
					if (vmaxImageIcon != null)
						vmaxImageIcon.setWidth(temp_width);
				}
				if (json.has("imageIcon_height")) {
					temp_height = Integer.parseInt((String) json.get("imageIcon_height"));
					if (vmaxImageIcon != null)
						vmaxImageIcon.setHeight(temp_height);
				}
				if (json.has("imageIcon_imageView")) {
					// The _imageView entry is expected to hold an ImageView object placed in the
					// JSON, not a string.
					temp_imageView = (ImageView) json.get("imageIcon_imageView");
					if (vmaxImageIcon != null)
						vmaxImageIcon.setImageView(temp_imageView);
				}
			}
		} catch (Exception e) {
			// A failed parse or cast stops the remaining steps but still returns the partly filled
			// holder; this getter alone prints the error.
			e.printStackTrace();
		}
		return vmaxImageIcon;
	}

	public VmaxImage getImageMedium() {
		// Same steps as getIcon with the imageMedium keys; errors are dropped without logging.
		try {
			if (vmaxImageMedium == null)
				vmaxImageMedium = new VmaxImage();

			String temp_url = null;
			int temp_width = 0;
			int temp_height = 0;
			ImageView temp_imageView=null;
			if (json != null) {
				if (json.has("imageMedium")) {
					temp_url = (String) json.get("imageMedium");
					if (vmaxImageMedium != null)
						vmaxImageMedium.setUrl(temp_url);
				}
				if (json.has("imageMedium_width")) {
					temp_width = Integer.parseInt((String) json.get("imageMedium_width"));
					if (vmaxImageMedium != null)
						vmaxImageMedium.setWidth(temp_width);
				}
				if (json.has("imageMedium_height")) {
					temp_height = Integer.parseInt((String) json.get("imageMedium_height"));
					if (vmaxImageMedium != null)
						vmaxImageMedium.setHeight(temp_height);
				}
				if (json.has("imageMedium_imageView")) {
					temp_imageView = (ImageView) json.get("imageMedium_imageView");
					if (vmaxImageMedium != null)
						vmaxImageMedium.setImageView(temp_imageView);
				}
			}
		} catch (Exception e) {
		}
		return vmaxImageMedium;
	}

	public String getCtaText() {
		Object temp = null;
		String temp_ctaText = null;
		if (json != null && json.has("ctaText")) {
			try {
				temp = (String) json.get("ctaText");
				temp_ctaText = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_ctaText;
	}

	public VmaxImage getImageMain() {
		// Same steps as getIcon with the imageMain keys; errors are dropped without logging.
		try {
			if (vmaxImageMain == null)
				vmaxImageMain = new VmaxImage();

			String temp_url = null;
			int temp_width = 0;
			int temp_height = 0;
			ImageView temp_imageView=null;
			if (json != null) {
				if (json.has("imageMain")) {
					temp_url = (String) json.get("imageMain");
					if (vmaxImageMain != null)
						vmaxImageMain.setUrl(temp_url);
				}
				if (json.has("imageMain_width")) {
					temp_width = Integer.parseInt((String) json.get("imageMain_width"));
					if (vmaxImageMain != null)
						vmaxImageMain.setWidth(temp_width);
				}
				if (json.has("imageMain_height")) {
					temp_height = Integer.parseInt((String) json.get("imageMain_height"));
					if (vmaxImageMain != null)
						vmaxImageMain.setHeight(temp_height);
				}
				if (json.has("imageMain_imageView")) {
					temp_imageView = (ImageView) json.get("imageMain_imageView");
					if (vmaxImageMain != null)
						vmaxImageMain.setImageView(temp_imageView);
				}
			}
		} catch (Exception e) {
		}
		return vmaxImageMain;
	}

	public String getPrice() {
		Object temp = null;
		String temp_price = null;
		if (json != null && json.has("price")) {
			try {
				temp = (String) json.get("price");
				temp_price = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_price;
	}

	public String getDownloads() {
		Object temp = null;
		String temp_downloads = null;
		if (json != null && json.has("downloads")) {
			try {
				temp = (String) json.get("downloads");
				temp_downloads = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_downloads;
	}

	/**
	 * Returns the stored object unchanged; registerViewForInteraction casts it to
	 * VmaxNativeMediaView and starts its video.
	 */
	public Object getMediaView() {
		Object temp_obj = null;
		if (json != null && json.has("mediaView")) {
			try {
				temp_obj = json.get("mediaView");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return temp_obj;
	}

	/**
	 * Returns the raw stored object without any cast.
	 */
	public Object getAdChoiceView() {
		Object temp_obj = null;
		if (json != null && json.has("adChoiceView")) {
			try {
				temp_obj = json.get("adChoiceView");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return temp_obj;
	}

	/**
	 * Unlike the other text getters, a missing type key yields the default label rather than null;
	 * only a null JSON gives null.
	 */
	public String getNativeAdType() {
		String temp_type = null;
		if (json != null) {
			if (json.has("type")) {
				try {
					temp_type = (String) json.get("type");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else
				temp_type = "Vmax";
		}

		return temp_type;
	}

	public VmaxImage getImageTile() {
		// Same steps as getIcon with the imageTile keys; errors are dropped without logging.
		try {
			if (vmaxImageTile == null)
				vmaxImageTile = new VmaxImage();

			String temp_url = null;
			int temp_width = 0;
			int temp_height = 0;
			ImageView temp_imageView = null;
			if (json != null) {
				if (json.has("imageTile")) {
					temp_url = (String) json.get("imageTile");
					if (vmaxImageTile != null)
						vmaxImageTile.setUrl(temp_url);
				}
				if (json.has("imageTile_width")) {
					temp_width = Integer.parseInt((String) json.get("imageTile_width"));
					if (vmaxImageTile != null)
						vmaxImageTile.setWidth(temp_width);
				}
				if (json.has("imageTile_height")) {
					temp_height = Integer.parseInt((String) json.get("imageTile_height"));
					if (vmaxImageTile != null)
						vmaxImageTile.setHeight(temp_height);
				}
				if (json.has("imageTile_imageView")) {
					temp_imageView = (ImageView) json.get("imageTile_imageView");
					if (vmaxImageTile != null)
						vmaxImageTile.setImageView(temp_imageView);
				}
			}
		} catch (Exception e) {
		}
		return vmaxImageTile;

	}

	public VmaxImage getImageBanner() {
		// Same steps as getIcon with the imageBanner keys; errors are dropped without logging.
		try {
			if (vmaxImageBanner == null)
				vmaxImageBanner = new VmaxImage();

			String temp_url = null;
			int temp_width = 0;
			int temp_height = 0;
			ImageView temp_imageView=null;
			if (json != null) {
				if (json.has("imageBanner")) {
					temp_url = (String) json.get("imageBanner");
					if (vmaxImageBanner != null)
						vmaxImageBanner.setUrl(temp_url);
				}
				if (json.has("imageBanner_width")) {
					temp_width = Integer.parseInt((String) json.get("imageBanner_width"));
					if (vmaxImageBanner != null)
						vmaxImageBanner.setWidth(temp_width);
				}
				if (json.has("imageBanner_height")) {
					temp_height = Integer.parseInt((String) json.get("imageBanner_height"));
					if (vmaxImageBanner != null)
						vmaxImageBanner.setHeight(temp_height);
				}
				if (json.has("imageBanner_imageView")) {
					temp_imageView = (ImageView) json.get("imageBanner_imageView");
					if (vmaxImageBanner != null)
						vmaxImageBanner.setImageView(temp_imageView);
				}
			}
		} catch (Exception e) {
		}
		return vmaxImageBanner;

	}

	public VmaxImage getImageAdChoice() {
		// Keys here use the imageAdChoiceIcon prefix rather than the getter's name.
		try {
			if (vmaxImageAdChoice == null)
				vmaxImageAdChoice = new VmaxImage();

			String temp_url = null;
			int temp_width = 0;
			int temp_height = 0;
			ImageView temp_imageView=null;
			if (json != null) {
				if (json.has("imageAdChoiceIcon")) {
					temp_url = (String) json.get("imageAdChoiceIcon");
					if (vmaxImageAdChoice != null)
						vmaxImageAdChoice.setUrl(temp_url);
				}
				if (json.has("imageAdChoiceIcon_width")) {
					temp_width = Integer.parseInt((String)json.get("imageAdChoiceIcon_width"));
					if (vmaxImageAdChoice != null)
						vmaxImageAdChoice.setWidth(temp_width);
				}
				if (json.has("imageAdChoiceIcon_height")) {
					temp_height = Integer.parseInt((String)json.get("imageAdChoiceIcon_height"));
					if (vmaxImageAdChoice != null)
						vmaxImageAdChoice.setHeight(temp_height);
				}
				if (json.has("imageAdChoiceIcon_imageView")) {
					temp_imageView=  (ImageView)json.get("imageAdChoiceIcon_imageView");
					if (vmaxImageAdChoice != null)
					vmaxImageAdChoice.setImageView(temp_imageView) ;
				}
			}
		} catch (Exception e) {
		}
		return vmaxImageAdChoice;

	}

	public String getSalePrice() {
		Object temp = null;
		String temp_salePrice = null;
		if (json != null && json.has("salePrice")) {
			try {
				temp = (String) json.get("salePrice");
				temp_salePrice = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_salePrice;
	}

	public String getSponsored() {
		Object temp = null;
		String temp_sponsored = null;
		if (json != null && json.has("sponsored")) {
			try {
				temp = (String) json.get("sponsored");
				temp_sponsored = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_sponsored;
	}

	public String getLikes() {
		Object temp = null;
		String temp_likes = null;
		if (json != null && json.has("likes")) {
			try {
				temp = (String) json.get("likes");
				temp_likes = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_likes;
	}

	public String getPhone() {

		Object temp = null;
		String temp_phone = null;
		if (json != null && json.has("phone")) {
			try {
				temp = (String) json.get("phone");
				temp_phone = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_phone;
	}

	public String getAddress() {

		Object temp = null;
		String temp_address = null;
		if (json != null && json.has("address")) {
			try {
				temp = (String) json.get("address");
				temp_address = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_address;
	}

	public String getDesc2() {

		Object temp = null;
		String temp_desc2 = null;
		if (json != null && json.has("desc2")) {
			try {
				temp = (String) json.get("desc2");
				temp_desc2 = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_desc2;
	}

	public String getDisplayurl() {
		Object temp = null;
		String temp_displayUrl = null;
		if (json != null && json.has("displayUrl")) {
			try {
				temp = (String) json.get("displayUrl");
				temp_displayUrl = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return temp_displayUrl;
	}

	public String getAdChoiceUrl() {
		Object temp = null;
		String temp_adchoiceUrl = null;
		if (json != null && json.has("adChoiceUrl")) {
			try {
				temp = (String) json.get("adChoiceUrl");
				temp_adchoiceUrl = (String) temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp_adchoiceUrl;
	}

	/**
	 * Chooses the link to open: linkUrl when usable, else linkFallback. Without a linkUrl key,
	 * only linkFallback is consulted.
	 */
	public String getLink() {
		String temp_linkUrl = null;
		if (json != null) {
			if (json.has("linkUrl")) {
				try {
					temp_linkUrl = (String) getElementValue("linkUrl");
					Log.i("vmax", "Native click url: " + temp_linkUrl);
					// Read as A or B or (C and D) by Java precedence: a null or empty link, or a
					// non-empty link that no installed activity can handle, switches to the
					// fallback. For example "" falls back, and so does a link with no handler.
					if (temp_linkUrl == null || (temp_linkUrl != null && temp_linkUrl.equals(""))
							|| (temp_linkUrl != null && !temp_linkUrl.equals(""))
									&& !IntentUtils.isIntentActivityAvailable(context, temp_linkUrl)) {

						// When linkFallback is absent, the unusable linkUrl value, possibly empty,
						// is returned as it is.
						if (json.has("linkFallback")) {
							temp_linkUrl = (String) getElementValue("linkFallback");
							Log.i("vmax", "Native fallback click url: " + temp_linkUrl);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (json.has("linkFallback")) {
					try {
						temp_linkUrl = (String) getElementValue("linkFallback");
						Log.i("vmax", "Native Fallback click url: " + temp_linkUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return temp_linkUrl;
	}

	public String getNativeAdPartner() {

		return partnerType;
	}

	/**
	 * Does nothing when vmaxAdView is null. Otherwise it records the view, shows the ad and sets
	 * up clicks and impressions for either the mediated or the direct path.
	 */
	public void registerViewForInteraction(VmaxAdView vmaxAdView, ViewGroup NativeViewContainer, View CtaButton, final List<View> clickableViews) {
		if (vmaxAdView != null) {
			mADview = vmaxAdView;
			Log.i("vmax", "registerImpression from NativeAd");
			if (isMediationAd) {
				// Mediated ads leave click and impression handling to the selector; no tracker
				// from this JSON is sent on this path.
				vmaxMediationSelector.handleMediationImpression(NativeViewContainer, CtaButton, clickableViews);
				vmaxAdView.isVMAXNATIVEAD = true;
				vmaxAdView.showAd();
			} else {
				vmaxAdView.isVMAXNATIVEAD = true;
				vmaxAdView.showAd();
				// The media view starts before click wiring, so video begins even when
				// processClick later returns early.
				if (json != null && json.has("mediaView")) {
					final VmaxNativeMediaView vmaxNativeMediaView = (VmaxNativeMediaView) getMediaView();
					vmaxNativeMediaView.startVideo();
				}
				// NativeViewContainer is the container for the id check. If it is null, processClick
				// returns and no view gets a click listener. Impression trackers still fire.
				processClick(NativeViewContainer, clickableViews);

				Thread t = new Thread() {
					public void run() {
						processImpressionNotification();
					}
				};
				t.start();

			}
		}

	}

	/**
	 * Passes the cancel request to the view; a null view is ignored.
	 */
	public void cancelRenderingNativeAd(VmaxAdView vmaxAdView) {
		if (vmaxAdView != null) {
			vmaxAdView.cancelRenderingNativeAd();
		}
	}

	/**
	 * Sends each impression tracker once per instance; a URL repeated in the array or seen on an
	 * earlier registration is skipped.
	 */
	private void processImpressionNotification() {
		if (json != null && json.has("impTrackers")) {
			try {
				JSONArray temp_imp_jsonArray = json.getJSONArray("impTrackers");
				if (temp_imp_jsonArray != null && temp_imp_jsonArray.length() > 0) {
					for (int i = 0; i < temp_imp_jsonArray.length(); i++) {
						String temp_url = temp_imp_jsonArray.getString(i);
						// Check and insert happen under one lock, so two threads cannot both send
						// the same URL.
						synchronized (impressionURLMap) {
							if (!impressionURLMap.containsKey(temp_url)) {
								impressionURLMap.put(temp_url, true);
								makeImpressionRequest(temp_url);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on a new thread for every click; after the first click, repeated clicks find all URLs
	 * in the map and send nothing more.
	 */
	private void processClickNotification() {
		if (json != null && json.has("clickTrackers")) {
			try {
				JSONArray temp_imp_jsonArray = json.getJSONArray("clickTrackers");
				if (temp_imp_jsonArray != null && temp_imp_jsonArray.length() > 0) {
					for (int i = 0; i < temp_imp_jsonArray.length(); i++) {
						String temp_url = temp_imp_jsonArray.getString(i);
						synchronized (clickURLMap) {
							if (!clickURLMap.containsKey(temp_url)) {
								clickURLMap.put(temp_url, true);
								makeClickNotificationRequest(temp_url);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Picks the click URL, then attaches listeners in one of three ways: to the given list after
	 * checking it against the container, to the container's direct children, or to the view
	 * itself.
	 */
	private void processClick(View view, final List<View> vmaxNativeAdViewList) {
		try {
			Log.d("vmax", "processClick: " + view);
			Log.d("vmax", "processClick listOfView: " + vmaxNativeAdViewList);
			if (view == null) {
				Log.d("vmax", "Must provide a View");
				return;
			}

			// Same choice rule as getLink, except that linkFallback is read without checking the
			// key, so a missing fallback leaves clickUrl null and no listener is attached.
			clickUrl = (String) getElementValue("linkUrl");
			Log.i("vmax", "Native click url: " + clickUrl);
			if (clickUrl == null || (clickUrl != null && clickUrl.equals(""))
					|| (clickUrl != null && !clickUrl.equals(""))
							&& !IntentUtils.isIntentActivityAvailable(context, clickUrl)) {
				clickUrl = (String) getElementValue("linkFallback");
				Log.i("vmax", "fallback click url: " + clickUrl);
			}

			// A non-null list takes priority: only the listed views get listeners, and the
			// container is used just to check them.
			if (vmaxNativeAdViewList != null) {
				if (clickUrl != null && !clickUrl.equals("")) {
					// every registered view has to be part of the given container
					for (int j = 0; j < vmaxNativeAdViewList.size(); j++) {
						View localView = (View) vmaxNativeAdViewList.get(j);
						if (view.findViewById(localView.getId()) == null) {
							listViewCountCheck = 0;
							break;
						} else {
							listViewCountCheck = 1;
						}
					}
					// Any state other than 1 aborts, leaving no listeners attached from this call.
					if (listViewCountCheck != 1) {
						Log.d("vmax", "Invalid view provided for registering click");
						return;
					}

					for (int i = 0; i < vmaxNativeAdViewList.size(); i++) {
						View localView = (View) vmaxNativeAdViewList.get(i);
						// Each click notifies the listener, starts click tracking, opens clickUrl,
						// then reports leaving the app, in that order.
						localView.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if(mAdListener!=null){
									mAdListener.didInteractWithAd(mADview);
								}
								Thread t = new Thread() {

									public void run() {
										processClickNotification();
									}
								};
								t.start();
								Uri uri = Uri.parse(clickUrl);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								// NEW_TASK lets the stored context start the activity even when it
								// is not an Activity context.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
								if(mAdListener!=null){
									mAdListener.willLeaveApp(mADview);
								}

							}
						});
					}
				} else {
					return;
				}
			} else {
				// Without a list, a container's direct children are wired one by one; nested
				// descendants and the container itself get no listener.
				if (clickUrl != null && !clickUrl.equals("")) {
					if (view instanceof ViewGroup) {
						Log.d("vmax", "Handling ViewGroup for vmax Native aD");
						ViewGroup vg = (ViewGroup) view;
						for (int i = 0; i < vg.getChildCount(); i++) {
							View localView = vg.getChildAt(i);
							localView.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if(mAdListener!=null){
										mAdListener.didInteractWithAd(mADview);
									}
									Thread t = new Thread() {

										public void run() {
											processClickNotification();
										}
									};
									t.start();
									Log.d("vmax", "onClick list of view: " + v);
									Uri uri = Uri.parse(clickUrl);
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
									if(mAdListener!=null){
										mAdListener.willLeaveApp(mADview);
									}

								}
							});
						}
					} else {
						// A plain view, not a ViewGroup, becomes the only clickable target.
						Log.d("vmax", "Handling View for vmax Native aD");
						view.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								if(mAdListener!=null){
									mAdListener.didInteractWithAd(mADview);
								}
								Thread t = new Thread() {

									public void run() {
										processClickNotification();
									}
								};
								t.start();
								Uri uri = Uri.parse(clickUrl);
								Intent in = new Intent(Intent.ACTION_VIEW, uri);
								in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(in);
								if(mAdListener!=null){
									mAdListener.willLeaveApp(mADview);
								}
							}
						});
					}
				} else {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts one tracking request with the trimmed URL and the device user agent header.
	 * Deduplication uses the untrimmed string, so "u" and "u " count as two URLs and both send a
	 * request for "u".
	 */
	private void makeImpressionRequest(String impressionURL) {
		Log.d("vmax", "makeImpressionRequest******** = " + impressionURL);
		Log.d("vmax", "makeImpressionRequest request header******** = " + NetUtils.getUserAgentHeader(context));
		IOManager.RequestTask trackRequest = new IOManager().new RequestTask(0, impressionURL.trim(), null, null,
				NetUtils.getUserAgentHeader(context), 0, context);
		trackRequest.execute();
	}

	/**
	 * Builds the same request as makeImpressionRequest, for a click tracker URL.
	 */
	private void makeClickNotificationRequest(String clickURL) {
		Log.d("vmax", "makeClickNotificationRequest******** = " + clickURL);
		Log.d("vmax", "makeClickNotificationRequest request header******** = " + NetUtils.getUserAgentHeader(context));
		IOManager.RequestTask trackRequest = new IOManager().new RequestTask(0, clickURL.trim(), null, null,
				NetUtils.getUserAgentHeader(context), 0, context);
		trackRequest.execute();
	}

}

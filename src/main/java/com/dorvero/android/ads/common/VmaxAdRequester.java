/*
 * Requests an ad from the server through ConnectionManager and turns the reply into a controller
 * chosen from the response headers. That controller is kept in mAdController for the ad view to
 * use. The X-VSERV-MEDIATION and X-VSERV-MARKUP headers select a native, mediation, MRAID/HTML or
 * VAST controller. A plain non-empty body falls back to HTML. Failures and empty inventory are
 * reported through VmaxAdView.didFailedToLoadAd. downloadAd creates the ConnectionManager, so
 * downloadRecommendAd and cancelAd do nothing until it has been called.
 */
package com.dorvero.android.ads.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.mraid.controller.MraidAdController;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.common.vast.controller.VastAdControllerContainer;
import com.dorvero.android.ads.network.ConnectionManager;
import com.dorvero.android.ads.network.IOManager;
import com.dorvero.android.ads.util.FileUtils;
import com.dorvero.android.ads.util.Utility;
import com.dorvero.android.ads.vast.VmaxVastAd;

import java.util.HashMap;
import java.util.Map;

/***
 * Calls ad server to download Ad and parses it and prepare AdController
 */
public class VmaxAdRequester {
    private Context mcontext;
    private VmaxAdView mVmaxAdView;
    /**
     * adResponse, adHeaders and adListener are filled only by the two mediation branches, so they
     * keep older values after other kinds of ad.
     */
    public String adSpotId, adResponse = null;
    public BaseManager.AdDownloadListener adListener = null;
    public Map<String, String> adHeaders = null;
    /**
     * Both flags are set on every successful branch so callers can tell native, mediation and
     * plain ads apart; failure paths leave them unchanged.
     */
    public boolean isMediation, isNative;
    public BaseManager mAdController;
    private ConnectionManager mConnectionManager;

    /**
     * Each call builds a new ConnectionManager and replaces the one cancelAd and
     * downloadRecommendAd use. The frame flag, keyword and ad settings are set on it before the
     * request is sent.
     */
    public void downloadAd(String appId, Context context, int timeOut, VmaxAdView vmaxAdView, String advId, User gender, Map<String, String> targetingMap, int screenOrientation, boolean debugMode, String lattitude, String longitude, String incomeStr, String education, String ethnicity, BaseManager.AdDownloadListener responseListener, int previousScreenOrientaion, String userUniversalContext, Map<String, String> adSettings, String keyword)
    {
        mVmaxAdView = vmaxAdView;
        mConnectionManager = new ConnectionManager();
        mcontext = context;
        adSpotId = appId;
        mConnectionManager.isFrameAd(mVmaxAdView.isFrameAd());
        mConnectionManager.setKeyword(keyword);
        mConnectionManager.setAdSettings(adSettings);
        mConnectionManager.downloadAd(context, timeOut, getAdSuccessListener(responseListener, vmaxAdView), getAdFailuerListener(), appId, advId, gender, targetingMap, screenOrientation, debugMode, lattitude, longitude, incomeStr, education, ethnicity, previousScreenOrientaion, userUniversalContext);

    }

    /**
     * Reuses the connection from the last downloadAd and does nothing if none exists yet.
     */
    public void downloadRecommendAd(String recommendPostDataString, BaseManager.AdDownloadListener responseListener, VmaxAdView vmaxAdView) {
        if (mConnectionManager != null) {
            mConnectionManager.downloadRecommendAd(recommendPostDataString, getRecommendAdSuccessListener(responseListener, vmaxAdView), getAdFailuerListener());
        }
    }

    /**
     * Any exception from cancelling is dropped, so cancelling an idle or finished request has no
     * effect on the caller.
     */
    public void cancelAd() {
        try {
            if (mConnectionManager != null)
                mConnectionManager.cancelAdRequest();
        } catch (Exception e) {
        }
    }

    private IOManager.ErrorListener getAdFailuerListener() {
        return new IOManager.ErrorListener() {
            @Override
            public void onErrorResponse(Object error) {
                // A null or empty error gives empty text. In that case, if the view shows offline
                // content, showViewMandatory runs before the failure is reported. Every path ends
                // in didFailedToLoadAd.
                if (error != null)
                    Log.d("vmax", "HTTP onErrorResponse = " + error);
                String errorText = error != null ? error.toString() : "";
                if (TextUtils.isEmpty(errorText)) {
                    if (mVmaxAdView.getDisplayOffline()) {
                        mVmaxAdView.showViewMandatory();
                        mVmaxAdView.didFailedToLoadAd(errorText);
                    } else
                        mVmaxAdView.didFailedToLoadAd(errorText);
                } else {
                    mVmaxAdView.didFailedToLoadAd(errorText);
                }
            }
        };
    }

    private IOManager.Listener<String> getAdSuccessListener(final BaseManager.AdDownloadListener responseListener, final VmaxAdView vmaxAdView) {
        return new IOManager.Listener<String>() {

            @Override
            public void onResponse(String response, Map<String, String> headers) {
                // If either the body or the headers are null, the response is dropped without
                // calling any success or failure callback.
                if (response != null && headers != null) {
                    try {
                        Log.d("vmax", "Response headers = " + headers.toString());
                        Log.d("vmax", "Response  = ");
                        if (response != null)
                            Utility.longInfo(response);

                        // The universal and store ids are saved before the ad type is chosen. This
                        // happens inside the try, so an exception here is reported as "No Ad in
                        // Inventory".
                        saveUniversalIdtoPref(vmaxAdView.getContext(), headers);
                        saveStoreIdtoPref(vmaxAdView.getContext(), headers);

                        // The branch order matters: mediation combined with a native markup is
                        // checked first, then mediation alone, then the markup types. This way a
                        // mediation header always wins over X-VSERV-MARKUP.
                        if (headers.containsKey("X-VSERV-MEDIATION") && isNativeResponsePresent(headers)) {
                            Log.d("vmax", "Vmax Mediation Native AD.");
                            isMediation = true;
                            isNative = true;
                            adResponse = response.trim();
                            adHeaders = headers;
                            adListener = responseListener;
                            mAdController = new VmaxAdController(response.trim(), headers, responseListener, vmaxAdView);
                            // Mediation passes null to onAdDownloaded and leaves the raw response
                            // in adResponse for later use.
                            responseListener.onAdDownloaded(null);

                        } else if (headers.containsKey("X-VSERV-MEDIATION")) {
                            Log.d("vmax", "Vmax Mediation AD");
                            isMediation = true;
                            isNative = false;
                            adResponse = response.trim();
                            adHeaders = headers;
                            adListener = responseListener;
                            mAdController = new VmaxAdController(response.trim(), headers, responseListener, vmaxAdView);
                            responseListener.onAdDownloaded(null);

                        } else if (isNativeResponsePresent(headers) && !headers.containsKey("X-VSERV-MEDIATION") && !TextUtils.isEmpty(response)) {
                            Log.i("vmax", "Vmax Native Ad");
                            // TextUtils.isEmpty does not catch a body of only spaces, such as "
                            // ". It trims to "", so the request fails with "No Ad in Inventory"
                            // here.
                            if (response.trim() != null && !response.trim().equals("")) {
                                isNative = true;
                                isMediation = false;
                                mAdController = new VmaxAdController(response.trim(), headers, responseListener, vmaxAdView);
                                responseListener.onAdDownloaded(response.trim());
                            } else

                            {
                                if (mVmaxAdView != null)
                                    mVmaxAdView.didFailedToLoadAd("No Ad in Inventory");
                            }
                        } else if (isMraid_Or_HtmlResponsePresent(headers) && !headers.containsKey("X-VSERV-MEDIATION") && !TextUtils.isEmpty(response)) {
                            Log.i("vmax", "Vmax Mraid or HTML Ad");
                            isMediation = false;
                            isNative = false;
                            // The listener is handed to the controller here; onAdDownloaded is not
                            // called in this branch.
                            mAdController = new MraidAdController(response.trim(), headers, responseListener, vmaxAdView);
                            ((MraidAdController) mAdController).setMraid(true);
                        } else if (!headers.containsKey("X-VSERV-MEDIATION") && isVastResponsePresent(headers) && !TextUtils.isEmpty(response)) {
                            Log.i("vmax", "Vmax Vast Ad");
                            isMediation = false;
                            isNative = false;

                            // The raw VAST markup is stored on the view only when
                            // X-VSERV-ALLOW-EXTRACTION is exactly "1"; any other value, or a
                            // missing header, clears it.
                            if (headers.containsKey("X-VSERV-ALLOW-EXTRACTION")) {
                                if (headers.get("X-VSERV-ALLOW-EXTRACTION").equals("1")) {
                                    VmaxVastAd vastVmaxAd = new VmaxVastAd();
                                    vastVmaxAd.setVastMarkup(response);
                                    vmaxAdView.setVastAD(vastVmaxAd);
                                } else
                                    vmaxAdView.setVastAD(null);
                            } else
                                vmaxAdView.setVastAD(null);

                            HashMap<String, VastAdController> vastAdControllerList;
                            VastAdControllerContainer vastAdControllerContainer = VastAdControllerContainer.getInstance();

                            // The shared container's map is created on first use. The new
                            // controller is stored under adSpotId, replacing any earlier
                            // controller for that ad spot, and then read back as mAdController
                            // before init runs.
                            if (vastAdControllerContainer.getVastAdControllerList() == null) {
                                vastAdControllerList = new HashMap<String, VastAdController>();
                            } else {
                                vastAdControllerList = vastAdControllerContainer.getVastAdControllerList();
                            }

                            VastAdController vastAdController = new VastAdController();
                            vastAdControllerList.put(adSpotId, vastAdController);
                            vastAdControllerContainer.setVastAdControllerList(vastAdControllerList);
                            mAdController = vastAdControllerContainer.getVastAdControllerList().get(adSpotId);

                            ((VastAdController) mAdController).init(response, headers, responseListener, vmaxAdView);
                        } else if (!TextUtils.isEmpty(response)) {
                            // Fallback for a non-empty body whose markup header is missing or of
                            // another type, for example "json": it is handled as MRAID/HTML.
                            Log.i("vmax", "Vmax HTML Ad");
                            isMediation = false;
                            isNative = false;
                            mAdController = new MraidAdController(response.trim(), headers, responseListener, vmaxAdView);
                            ((MraidAdController) mAdController).setMraid(true);
                        } else {
                            // Reached when the body is empty, including with a native, HTML or
                            // VAST markup header.
                            if (mVmaxAdView != null)
                                mVmaxAdView.didFailedToLoadAd("No Ad in Inventory");
                        }
                    } catch (Exception e) {
                        // Any exception while choosing or building a controller is reported with
                        // the same no-inventory message.
                        if (mVmaxAdView != null)
                            mVmaxAdView.didFailedToLoadAd("No Ad in Inventory");
                    }
                }
            }
        };
    }

    private IOManager.Listener<String> getRecommendAdSuccessListener(final BaseManager.AdDownloadListener responseListener, final VmaxAdView vmaxAdView) {
        return new IOManager.Listener<String>() {

            @Override
            public void onResponse(String response, Map<String, String> headers) {
                // Recommended ads are always treated as native; a null or whitespace-only body
                // fails with "No Ad in Inventory".
                if (response != null && !response.trim().equals("")) {
                    Log.d("vmax", "Recommend AD Response headers = " + headers.toString());
                    Log.d("vmax", "Recommend AD Response  = " + response);
                    Log.i("vmax", "Vserv Recommended Native Ad");
                    isNative = true;
                    isMediation = false;
                    mAdController = new VmaxAdController(response.trim(), headers, responseListener, vmaxAdView);
                    responseListener.onAdDownloaded(response.trim());
                } else {
                    mVmaxAdView.didFailedToLoadAd("No Ad in Inventory");
                }

            }
        };
    }

    /**
     * Matches only the exact lowercase markup values "html" or "xhtml".
     */
    public boolean isMraid_Or_HtmlResponsePresent(Map<String, String> headers) {
        return headers.containsKey("X-VSERV-MARKUP") && !TextUtils.isEmpty(headers.get("X-VSERV-MARKUP")) && ((headers.get("X-VSERV-MARKUP").equals("html") || headers.get("X-VSERV-MARKUP").equals("xhtml")));
    }

    /***
     * Checks whether response headers containes Vast ad or not
     */
    public boolean isVastResponsePresent(Map<String, String> headers) {
        return headers.containsKey("X-VSERV-MARKUP") && !TextUtils.isEmpty(headers.get("X-VSERV-MARKUP")) && (headers.get("X-VSERV-MARKUP").equals("vast"));
    }

    private boolean isNativeResponsePresent(Map<String, String> headers) {
        return headers.containsKey("X-VSERV-MARKUP") && !TextUtils.isEmpty(headers.get("X-VSERV-MARKUP")) && (headers.get("X-VSERV-MARKUP").equals("native"));

    }

    public BaseManager getAdController() {
        return mAdController;
    }

    public void setAdController(BaseManager adController) {
        this.mAdController = adController;
    }

    /**
     * run() is called directly, so the file is written on the calling thread. An empty header
     * value is stored as "blank_header".
     */
    private void saveUniversalIdtoPref(final Context context, final Map<String, String> headers) {
        if (headers.containsKey("X-VSERV-UNIVERSAL")) {
            new Runnable() {
                @Override
                public void run() {
                    FileUtils.storeFile(context, TextUtils.isEmpty(headers.get("X-VSERV-UNIVERSAL")) ? "blank_header" : headers.get("X-VSERV-UNIVERSAL"));
                }
            }.run();
        }
    }

    /**
     * Stored under the key X-VSERV-STORE in the "vser_app_preference" preferences, with an empty
     * value written as "blank_header". commit() writes synchronously.
     */
    private void saveStoreIdtoPref(final Context context, final Map<String, String> headers) {
        if (headers.containsKey("X-VSERV-STORE")) {
            SharedPreferences prefs = context.getSharedPreferences("vser_app_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("X-VSERV-STORE", TextUtils.isEmpty(headers.get("X-VSERV-STORE")) ? "blank_header" : headers.get("X-VSERV-STORE"));
            editor.commit();
        }
    }
}

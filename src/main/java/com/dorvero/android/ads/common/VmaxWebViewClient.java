/*
 * Handles page events and link clicks for ad WebViews: it tells a loading listener when a page
 * finishes and sends each intercepted URL either to an MRAID controller or to an external app. Its
 * cache-client flag picks the path. In cache mode every intercepted URL is reported to the
 * controller as a completed native command. Otherwise mraid: URLs go to the controller's
 * JavaScript callback handler, and other schemes open through a VIEW intent. The controller is set
 * separately through setAdcontroller; until then, controller calls in page-finished and URL
 * handling throw and are caught.
 */
package com.dorvero.android.ads.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.mraid.controller.MraidAdController;
import com.dorvero.android.ads.util.IntentUtils;

public class VmaxWebViewClient extends WebViewClient {
	private BaseManager.WVLoadedListener mLoadingListener = null;
	private MraidAdController mAdController=null;
	/**
	 * When true, finished pages skip the MRAID default events and intercepted URLs are reported as
	 * command completions instead of being opened.
	 */
	private boolean mIsCacheClient=false;
	
	public VmaxWebViewClient(boolean aIsCacheClient,BaseManager.WVLoadedListener aLoadingListener)
	{
		mIsCacheClient=aIsCacheClient;
		mLoadingListener=aLoadingListener;
	}
	
	/**
	 * Leaving cache mode fires the MRAID default events at once, because onPageFinished only fires
	 * them for a non-cache client and the page may already have finished loading.
	 */
	public void setIsCacheClient(boolean aIsCacheClient)
	{
		mIsCacheClient=aIsCacheClient;
		//fire mraid default events when the client stops being a cache client
		if(!aIsCacheClient)
		{
			if(mAdController!=null)
				mAdController.callDefaultEventsOfJS();
		}
	
	}
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i("vmax", "onPageStarted");
    }
    public void onPageFinished(WebView view, String url) {
    	try{
	        super.onPageFinished(view, url);
	        Log.i("vmax", "onPageFinished");
	        // The listener is told first, then default events fire only for a non-cache client;
	        // any exception, including one from an unset controller or listener, is caught and
	        // dropped.
	        mLoadingListener.onWVLoaded();
			if(!mIsCacheClient)
				mAdController.callDefaultEventsOfJS();
			
    	}catch(Exception e){
    	}
    }
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("vmax", "onReceivedError");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True tells the WebView not to load the URL itself; an exception during handling returns
		// false, so the WebView then loads it normally.
		boolean retVal = true;
		try{
			if (!mIsCacheClient) {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				if (("mraid").equals(scheme)) {
					mAdController.handleMraidJsCallBack(url);
				} else {
					handleUriUsingViewIntent(view, uri);
				}
			} else {
				// In cache mode nothing is opened; the URL is only passed back as a finished
				// native command.
				mAdController.fireNativeCommandCompleteEvent(url);
			}
		}
		catch(Exception e)
		{
			retVal = false;
		}        
		
		return retVal;
	}
	
	/**
	 * Each branch checks that a matching app exists, tells a parent VmaxAdView that the app is
	 * being left, calls setBackKeyListnrToWebView, and only then starts the activity. With no
	 * matching app nothing happens, and any failure is swallowed.
	 */
	private void handleUriUsingViewIntent(WebView view, Uri uri) {
		/** opens sms, tel and other links in an external app **/
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			if("sms".equals(uri.getScheme()))
			{
				// For sms:12345;body=Hi%20there the intent data becomes sms:12345, and the decoded
				// text after ";body=" (6 characters) becomes the sms_body extra, here "Hi there";
				// a URI without a semicolon is used whole.
				if(uri.toString().contains(";")){
					i.setData(Uri.parse(uri.toString().substring(uri.toString().indexOf("sms:"),uri.toString().indexOf(";"))));
					String decodedUri = Uri.decode(uri.toString());
					if(decodedUri.indexOf(";body=")>=0)
						i.putExtra("sms_body",  decodedUri.substring(decodedUri.indexOf(";body=")+6));
				}else
				i.setData(Uri.parse(uri.toString()));
				if(IntentUtils.isSmsAvailable(view.getContext()))
				{
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					if(view.getParent() instanceof VmaxAdView)
					{
						((VmaxAdView)(view.getParent())).willLeaveApp();
					}
					if(mAdController!=null)
						mAdController.setBackKeyListnrToWebView();
					view.getContext().startActivity(i);
				}
			}else if("tel".equals(uri.getScheme())){
				if(IntentUtils.isTelAvailable(view.getContext()))
				{
					i.setData(uri);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					if(view.getParent() instanceof VmaxAdView)
					{
						((VmaxAdView)(view.getParent())).willLeaveApp();
					}
					if(mAdController!=null)
						mAdController.setBackKeyListnrToWebView();
					view.getContext().startActivity(i);
				}
			}
			else
			{
				// Every scheme other than sms and tel is treated as a web link, and a click event
				// goes to the controller before the browser is opened.
				if(IntentUtils.isBrowserAvailable(view.getContext()))
				{
					/*fire click event only if ad controller not null*/
					if(mAdController!=null)
						mAdController.fireClickEvent(uri.toString());
					i.setData(uri);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					if(view.getParent() instanceof VmaxAdView)
					{
						Log.i("vmax"," vser web view client handleUriUsingViewIntent willLeaveApp");
						((VmaxAdView)(view.getParent())).willLeaveApp();
					}
					if(mAdController!=null)
						mAdController.setBackKeyListnrToWebView();
					view.getContext().startActivity(i);
				}
			}
		}catch(Exception e){}
		
		
	}
	
	public void setAdcontroller(BaseManager adController)
	{
		// The cast needs the manager to be a MraidAdController; any other BaseManager subtype
		// throws ClassCastException here.
		mAdController=(MraidAdController)adController;
	}
}

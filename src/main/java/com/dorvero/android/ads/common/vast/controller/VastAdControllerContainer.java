/*
 * Keeps one process-wide map from an id to a VastAdController, so code that has only the id can
 * reach that controller's ad view.
 */
package com.dorvero.android.ads.common.vast.controller;

import android.util.Log;

import com.dorvero.android.ads.api.VmaxAdView;

import java.util.HashMap;

public class VastAdControllerContainer {
/**
 * hasmap containing list of vast Adcontroller againt each zoneid
 */
private HashMap<String, VastAdController> vastAdControllerList;
private static VastAdControllerContainer sInstance;

private VastAdControllerContainer() {
	
}

/**
 * Created lazily under the class lock, so concurrent first calls receive the same instance.
 */
public static synchronized VastAdControllerContainer getInstance() {
	Log.d("vmax","VastAdControllerContainerget Instance() called sInstance=="+sInstance);
if (sInstance == null) {
	sInstance = new VastAdControllerContainer();
}
return sInstance;
}

public HashMap<String, VastAdController> getVastAdControllerList() {
	return vastAdControllerList;
}

public void setVastAdControllerList(
		HashMap<String, VastAdController> vastAdControllerList) {
	this.vastAdControllerList = vastAdControllerList;
}

public VmaxAdView getAdview(String adId){
	// Returns null when no map has been set, the id is absent, or cleanUp has cleared the
	// controller's view.
	VastAdController controller = vastAdControllerList!=null? vastAdControllerList.get(adId):null;
	return controller!=null? controller.getAdView():null;
}
 

}

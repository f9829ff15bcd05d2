/*
 * Holds one click-tracking URL, which is set through the constructor.
 */
package com.dorvero.android.ads.common.vast.dto;

public class ClickTracking {
	public String trackingUrl;

	public ClickTracking(String url) {
		trackingUrl = url;
	}
}

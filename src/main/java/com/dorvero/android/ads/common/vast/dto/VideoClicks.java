/*
 * Click data of a linear ad: the click-through URL and click-tracking entries.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

public class VideoClicks {
	
	public String clickUrl;
	public List<ClickTracking> clickTrackingUrls;
}

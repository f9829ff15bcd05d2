/*
 * Linear video part of a creative: duration text, clicks, candidate media files and tracking
 * events.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

public class Linear {
	public String duration;
	public VideoClicks videoClick;
	public List<MediaFiles> mediaFiles;
	public List<TrackingEvent> trackingEvents;
}

/*
 * Pairs a tracking event name with its URL; getTrackingUrl matches the exact name.
 */
package com.dorvero.android.ads.common.vast.dto;

public class TrackingEvent {
	public String event;
	public String trackingUrl;
}

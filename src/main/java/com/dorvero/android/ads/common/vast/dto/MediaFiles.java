/*
 * One candidate media file with every attribute kept as text; VastDto parses the bitrate as an
 * integer when choosing a URL.
 */
package com.dorvero.android.ads.common.vast.dto;

public class MediaFiles {
	public String delivery;
	public String maintainAspectRatio;
	public String width;
	public String height;
	public String scalable;
	public String bitrate;
	public String type;
	public String url;
}

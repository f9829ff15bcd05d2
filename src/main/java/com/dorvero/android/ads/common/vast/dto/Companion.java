/*
 * Holds one companion ad's id, size and static or HTML resource as text.
 */
package com.dorvero.android.ads.common.vast.dto;

public class Companion {
	public String id;
	public String width;
	public String height;
	public String StaticResource;
	public String hTMLResource;
}

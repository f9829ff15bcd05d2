/*
 * One ad, holding a wrapper or inline element; errorUrl defaults to "", which the error lookup
 * treats as absent.
 */
package com.dorvero.android.ads.common.vast.dto;

public class VastAd {
	public String id;
	public String errorUrl="";
	public WrappedElement wrapper;
	public InlineElement inline;
}

/*
 * Content of a wrapper ad: the ad tag URI to fetch next, plus its impressions, creatives and error
 * URL.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

public class WrappedElement {
	public String adTagUri;
	public List<String> impressionUrl;
	public List<Creative> creatieves;
	public String errorUrl;
}

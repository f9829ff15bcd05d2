/*
 * Content of an inline ad: impression URLs, ad system, creatives and error URL.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

public class InlineElement {
	public List<String> impressionUrl;
	public String adSystem;
	public List<Creative> creatieves;
	public String errorUrl;
}

/*
 * One creative, with its linear video and companion ads; only the first creative's linear part is
 * read.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

public class Creative {
	public String id;
	public String sequence;
	public Linear linear;
	public List<Companion>companaionAds;
}

package com.dorvero.android.ads.util;

/**
 * Element and attribute names of a VAST document that VastParser reads. The parser compares them
 * case-insensitively with the names it meets.
 */
public interface VastXMLKeys {
	String VAST_TAG = "VAST";
	String VERSION_ATTRIB = "version";
	String ERROR = "Error";
	String AD_TAG = "Ad";
	String INLINE = "InLine";
	String WRAPPER = "Wrapper";
	String Impression_STRING_ELE = "Impression";
	String CREATIVE_ELE_LIST = "Creatives";
	String VAST_AD_TAG_URI_STRING_ELE = "VASTAdTagURI";
	String CREATIVE_ELEMENT = "Creative";
}

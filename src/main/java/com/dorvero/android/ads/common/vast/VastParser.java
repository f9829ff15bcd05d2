/*
 * Turns a VAST XML response into a VastDto tree with a namespace-aware pull parser, walking VAST,
 * Ad, InLine or Wrapper, Creatives, Creative, Linear and CompanionAds by recursive descent. Each
 * parse method starts with the parser on its element's start tag and advances until that element's
 * end tag. The calling loop therefore resumes right after the child it delegated. Text values are
 * read through safeNextText, which leaves the parser on the element's end tag. Elements no loop
 * names are passed over, and an exception while walking the document makes parse return null.
 */
package com.dorvero.android.ads.common.vast;

import com.dorvero.android.ads.common.vast.dto.ClickTracking;
import com.dorvero.android.ads.common.vast.dto.Companion;
import com.dorvero.android.ads.common.vast.dto.Creative;
import com.dorvero.android.ads.common.vast.dto.InlineElement;
import com.dorvero.android.ads.common.vast.dto.Linear;
import com.dorvero.android.ads.common.vast.dto.MediaFiles;
import com.dorvero.android.ads.common.vast.dto.TrackingEvent;
import com.dorvero.android.ads.common.vast.dto.VastAd;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.common.vast.dto.VideoClicks;
import com.dorvero.android.ads.common.vast.dto.WrappedElement;
import com.dorvero.android.ads.util.VastXMLKeys;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VastParser {
	/**
	 * A null namespace makes attribute lookups match by local name without checking the namespace.
	 */
	private static final String NAMESPACE = null;
	/**
	 * Reset at the start of each parseXML call and filled as parsing goes on, so after a failure
	 * getVastDto returns the partly filled object even though parse returns null.
	 */
	private VastDto mVastDto = null;

	/**
	 * Returns null when walking the document throws; if no parser could be created, it returns a
	 * fresh VastDto with nothing parsed into it.
	 */
	public VastDto parse(String assetResponse) {
		XmlPullParser xmlPullParser = initXMLPullParser(assetResponse);
		VastDto vastDto = null;
		try {
			vastDto = parseXML(xmlPullParser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vastDto;
	}

	private XmlPullParser initXMLPullParser(String assetResponse) {
		XmlPullParser xmlPullParser = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(assetResponse));
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return xmlPullParser;
	}

	private VastDto parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
		mVastDto = new VastDto();
		if (parser != null) {
			// nextTag moves to the root element's start tag; a root with any name other than VAST
			// leaves the VastDto unfilled.
			parser.nextTag();
			if (VastXMLKeys.VAST_TAG.equalsIgnoreCase(parser.getName())) {
				mVastDto.version = parser.getAttributeValue(null, VastXMLKeys.VERSION_ATTRIB);
				parseVastTag(parser);
			}
		}
		return mVastDto;
	}

	private void parseVastTag(XmlPullParser parser) throws IOException, XmlPullParserException {
		/**
		 * <xsd: element name="VAST"> <xsd: complexType> <xsd: sequence> <xsd:
		 * element name="Ad" type="Ad_type" minOccurs="0" maxOccurs="unbounded"
		 * /> </xsd: sequence> <xsd: attributeGroup ref="VAST_version"/>
		 * </xsd: complexType> <xsd: element name="Error" type="URL_type"
		 * minOccurs="0" maxOccurs="1"/>
		 */
		/*
		 * one time initialization for AdList
		 */
		mVastDto.vastAds = new ArrayList<VastAd>();

		// The loop runs until the closing VAST tag and looks only at start tags, so each Error or
		// Ad child is handled once. Every Ad becomes a VastAd appended in document order, and a
		// later Error replaces an earlier errorUrl.
		while (parser.next() != XmlPullParser.END_TAG || !VastXMLKeys.VAST_TAG.equalsIgnoreCase(parser.getName())) {
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (VastXMLKeys.ERROR.equalsIgnoreCase(name) && parser.getEventType() == XmlPullParser.START_TAG) {
				mVastDto.errorUrl = safeNextText(parser);
			}else if (VastXMLKeys.AD_TAG.equalsIgnoreCase(name) && parser.getEventType() == XmlPullParser.START_TAG) {
				VastAd vastAd = new VastAd();
				vastAd.id = parser.getAttributeValue(null, "id");
				parseAdTag(parser, vastAd);
				mVastDto.vastAds.add(vastAd);
			}
		}
	}

	private void parseAdTag(XmlPullParser parser, VastAd vastAd) throws IOException, XmlPullParserException {
		/**
		 * <xsd: element name="Ad"> <xsd: complexType> <xsd: choice minOccurs ="0"
		 * maxOccurs="1"> <xsd: element name="Wrapper"
		 * type="Ad_Wrapper_type"/> <xsd: element name="InLine"
		 * type="Ad_InLine_type"/> </xsd: choice> <xsd: attributeGroup
		 * ref="Ad_attribs"/> </xsd: complexType> </xsd: element>
		 */
		while (parser.next() != XmlPullParser.END_TAG || !VastXMLKeys.AD_TAG.equalsIgnoreCase(parser.getName())) {
			// We must process every START_TAG until END_TAG of Ad tag arrives
			String name = parser.getName();
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			if (VastXMLKeys.ERROR.equalsIgnoreCase(name) && parser.getEventType() == XmlPullParser.START_TAG) {
				vastAd.errorUrl = safeNextText(parser);
			} else if (parser.getEventType() == XmlPullParser.START_TAG && "id".equalsIgnoreCase(name)) {
				// An id child element replaces the id taken from the Ad tag's attribute in
				// parseVastTag.
				vastAd.id = safeNextText(parser);
			} else if (VastXMLKeys.INLINE.equalsIgnoreCase(name)) {
				// An Ad may set inline, wrapper or both; each helper returns with the parser on
				// its own end tag.
				vastAd.inline = parseInlineTag(parser);
			} else if (VastXMLKeys.WRAPPER.equalsIgnoreCase(name)) {
				vastAd.wrapper = parseWrapperTag(parser);
			}
		}
	}

	private InlineElement parseInlineTag(XmlPullParser parser) throws IOException, XmlPullParserException {
		InlineElement inlineElement = new InlineElement();

		/*
		 * one time initialization for creative and impression lists
		 */
		inlineElement.creatieves = new ArrayList<Creative>();
		inlineElement.impressionUrl = new ArrayList<String>();
		while (parser.next() != XmlPullParser.END_TAG || !VastXMLKeys.INLINE.equalsIgnoreCase(parser.getName())) {
			String name = parser.getName();
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;

			if (parser.getEventType() == XmlPullParser.START_TAG) {
				if ("AdSystem".equalsIgnoreCase(name)) {
					inlineElement.adSystem = safeNextText(parser);
				} else if (VastXMLKeys.ERROR.equalsIgnoreCase(name)) {
					inlineElement.errorUrl = safeNextText(parser);
				} else if (VastXMLKeys.Impression_STRING_ELE.equalsIgnoreCase(name)) {
					// Every Impression element adds one URL, kept in document order.
					inlineElement.impressionUrl.add(safeNextText(parser));
				}
			}
			// The start-tag filter above means this is reached only on the Creatives opening tag;
			// addCreativeList then consumes events through its end tag.
			if (VastXMLKeys.CREATIVE_ELE_LIST.equalsIgnoreCase(name)) {
				addCreativeList(parser, inlineElement.creatieves);
			}

		}
		return inlineElement;
	}

	private WrappedElement parseWrapperTag(XmlPullParser parser) throws IOException, XmlPullParserException {
		WrappedElement wrappedElement = new WrappedElement();

		/*
		 * one time initialization for creative and impression lists
		 */
		wrappedElement.creatieves = new ArrayList<Creative>();
		wrappedElement.impressionUrl = new ArrayList<String>();
		while (parser.next() != XmlPullParser.END_TAG || !VastXMLKeys.WRAPPER.equalsIgnoreCase(parser.getName())) {
			String name = parser.getName();
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				// The ad tag URI is stored as text only; this parser does not fetch it.
				if (VastXMLKeys.VAST_AD_TAG_URI_STRING_ELE.equalsIgnoreCase(name)) {
					wrappedElement.adTagUri = safeNextText(parser);
				}else if (VastXMLKeys.ERROR.equalsIgnoreCase(name)) {
					wrappedElement.errorUrl = safeNextText(parser);
				} else if (VastXMLKeys.Impression_STRING_ELE.equalsIgnoreCase(name)) {
					wrappedElement.impressionUrl.add(safeNextText(parser));
				}
			}
			if (VastXMLKeys.CREATIVE_ELE_LIST.equalsIgnoreCase(name)) {
				addCreativeList(parser, wrappedElement.creatieves);
			}
		}
		return wrappedElement;
	}

	private void addCreativeList(XmlPullParser parser, List<Creative> creatieves) throws XmlPullParserException,
			IOException {
		// Starts on the Creatives start tag and steps one event at a time until its end tag. Each
		// Creative start tag goes to parseCreativeElement, which returns on the Creative end tag,
		// so the next call moves past it.
		while (!(VastXMLKeys.CREATIVE_ELE_LIST.equalsIgnoreCase(parser.getName()) && parser.getEventType() == XmlPullParser.END_TAG)) {
			if (VastXMLKeys.CREATIVE_ELEMENT.equalsIgnoreCase(parser.getName())
					&& parser.getEventType() == XmlPullParser.START_TAG) {
				creatieves.add(parseCreativeElement(parser));

			}
			parser.next();
		}
	}
	
	
	private void addImpressionList(XmlPullParser parser, List<Creative> creatieves) throws XmlPullParserException,
	IOException {
		while (!(VastXMLKeys.CREATIVE_ELE_LIST.equalsIgnoreCase(parser.getName()) && parser.getEventType() == XmlPullParser.END_TAG)) {
			if (VastXMLKeys.CREATIVE_ELEMENT.equalsIgnoreCase(parser.getName())
			&& parser.getEventType() == XmlPullParser.START_TAG) {
				creatieves.add(parseCreativeElement(parser));
			
			}
			parser.next();
		}
	}
	private Creative parseCreativeElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		Creative creative = new Creative();
		creative.companaionAds = new ArrayList<Companion>();
		creative.id = parser.getAttributeValue(NAMESPACE, "id");
		creative.sequence = parser.getAttributeValue(NAMESPACE, "sequence");
		// id and sequence are read from attributes, and child elements named id and sequence
		// overwrite them.
		while (parser.next() != XmlPullParser.END_TAG || !VastXMLKeys.CREATIVE_ELEMENT.equalsIgnoreCase(parser.getName())) {
			String name = parser.getName();
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;

			if (parser.getEventType() == XmlPullParser.START_TAG) {
				if ("id".equalsIgnoreCase(name)) {
					creative.id = safeNextText(parser);
				} else if ("sequence".equalsIgnoreCase(name)) {
					creative.sequence = safeNextText(parser);
				} 
			}
			
			// A second Linear replaces the first, while every CompanionAds block appends to the
			// same companion list.
			if ("Linear".equalsIgnoreCase(name)) {
				creative.linear = parseLinearElement(parser);
			}else if ("CompanionAds".equalsIgnoreCase(name)) {
				parseCompanionAds(parser, creative.companaionAds);
			}
		}
		return creative;
	}

	
	
	private Linear parseLinearElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		Linear linear = new Linear();
		/*
		 * tracking events and media files lists initializing
		 */
		linear.trackingEvents = new ArrayList<TrackingEvent>();
		linear.mediaFiles = new ArrayList<MediaFiles>();

		while (parser.next() != XmlPullParser.END_TAG || !"Linear".equalsIgnoreCase(parser.getName())) {
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (parser.getEventType() == XmlPullParser.START_TAG && "Duration".equalsIgnoreCase(name)) {
				// Duration keeps the raw text, so a value such as 00:00:30 is not converted to
				// seconds.
				linear.duration = safeNextText(parser);
			}else if ("MediaFiles".equalsIgnoreCase(name)) {
			 parseMediaFiles( parser,linear);
			}else if ("TrackingEvents".equalsIgnoreCase(name)) {
				parseTrackingEvents( parser,linear);
			}else if ("VideoClicks".equalsIgnoreCase(name)) {
				parseVideoClicks( parser,linear);
			}
		}

		return linear;
	}

	private void parseCompanionAds(XmlPullParser parser,List<Companion> companaionAds) throws IOException, XmlPullParserException {

		// The label lets the inner search give up on a companion that has no HTMLResource and go
		// back to scanning for the next Companion.
		companionLoop:
		while (parser.next() != XmlPullParser.END_TAG || !"CompanionAds".equalsIgnoreCase(parser.getName())) {
		if (parser.getEventType() != XmlPullParser.START_TAG)
			continue;
		
		if (parser.getEventType() == XmlPullParser.START_TAG && "Companion".equalsIgnoreCase(parser.getName())) {
		Companion companion = new Companion();
		companaionAds.add(companion);
		
				if (parser.getEventType() == XmlPullParser.START_TAG && "Companion".equalsIgnoreCase(parser.getName())) {
						// Size and id come from the Companion tag's attributes, read before the
						// inner loop moves past that tag.
						companion.height = parser.getAttributeValue(NAMESPACE, "height");
						companion.width = parser.getAttributeValue(NAMESPACE, "width");
						companion.id = parser.getAttributeValue(NAMESPACE, "id");
				}
			
				// only the first HTMLResource of a companion is read
				while (parser.next() != XmlPullParser.START_TAG || !"HTMLResource".equalsIgnoreCase(parser.getName())) {
				// Reaching the Companion end tag before any HTMLResource start tag ends the search
				// and leaves hTMLResource unset.
				if (parser.getEventType() == XmlPullParser.END_TAG && ("HTMLResource".equalsIgnoreCase(parser.getName())
						|| "Companion".equalsIgnoreCase(parser.getName())))
					continue companionLoop;
				}
				// Afterwards the parser sits on the HTMLResource end tag, and the outer loop
				// passes over the rest of this Companion because it acts only on Companion start
				// tags.
				companion.hTMLResource = safeNextText(parser);
		}
	}
	}
	private void parseMediaFiles(XmlPullParser parser ,Linear linear) throws XmlPullParserException,
	IOException {
		while (parser.next() != XmlPullParser.END_TAG || !"MediaFiles".equalsIgnoreCase(parser.getName())) {
			// Each MediaFile start tag adds one entry; parseMediaFile returns on that MediaFile's
			// end tag.
			if (parser.getEventType() == XmlPullParser.START_TAG && parser.getEventType() == XmlPullParser.START_TAG && "MediaFile".equalsIgnoreCase(parser.getName())) {
				parseMediaFile(parser, linear.mediaFiles);
				}
			}
		}
	
	private void parseMediaFile( XmlPullParser parser ,List<MediaFiles> mediaFiles) throws XmlPullParserException, IOException{
	
		MediaFiles mediaFile = new MediaFiles();
		mediaFiles.add(mediaFile);

		// Usually a single pass: attributes and text are read from the start tag, safeNextText
		// leaves the parser on the end tag, and the end-tag check breaks out.
		while (true) {
			String name = parser.getName();
			/*
			 * reading attributes
			 */
			if (parser.getEventType() == XmlPullParser.START_TAG && "MediaFile".equalsIgnoreCase(name)) {
					mediaFile.width = parser.getAttributeValue(NAMESPACE, "width");
					mediaFile.height = parser.getAttributeValue(NAMESPACE, "height");
					mediaFile.type = parser.getAttributeValue(NAMESPACE, "type");
					mediaFile.delivery = parser.getAttributeValue(NAMESPACE, "delivery");
					mediaFile.bitrate = parser.getAttributeValue(NAMESPACE, "bitrate");
					mediaFile.scalable = parser.getAttributeValue(NAMESPACE, "scalable");
					mediaFile.maintainAspectRatio = parser.getAttributeValue(NAMESPACE, "maintainAspectRatio");
		
			}
			/*
			 * reading text
			 */
			if (parser.getEventType() == XmlPullParser.START_TAG && "MediaFile".equalsIgnoreCase(parser.getName())) {
				mediaFile.url = safeNextText(parser);
			} 
			if (parser.getEventType() == XmlPullParser.END_TAG && "MediaFile".equalsIgnoreCase(parser.getName()))
			{
				break;
			}
			parser.next();
		}
	}
	
	private void parseTrackingEvents( XmlPullParser parser, Linear linear) throws XmlPullParserException, IOException{
		while (parser.next() != XmlPullParser.END_TAG || !"TrackingEvents".equalsIgnoreCase(parser.getName())) {
			// Each Tracking element gives one entry, pairing its event attribute (for example
			// start or complete) with its URL text; repeated events are all kept.
			if ((parser.getEventType() == XmlPullParser.START_TAG) && "Tracking".equalsIgnoreCase(parser.getName())) {
				TrackingEvent trackingEvent = new TrackingEvent();
				trackingEvent.event = parser.getAttributeValue(NAMESPACE, "event");
				trackingEvent.trackingUrl = safeNextText(parser);
				linear.trackingEvents.add(trackingEvent);
			}
		}
	}
	
	private void parseVideoClicks( XmlPullParser parser, Linear linear) throws XmlPullParserException, IOException{
		
		VideoClicks videoClicks = new VideoClicks();
		videoClicks.clickTrackingUrls = new ArrayList<ClickTracking>();
		// VideoClicks is attached before parsing, so even an empty VideoClicks block yields an
		// object with an empty tracking list; a repeated ClickThrough overwrites, and each
		// ClickTracking appends.
		linear.videoClick = videoClicks;
		while (parser.next() != XmlPullParser.END_TAG || !"VideoClicks".equalsIgnoreCase(parser.getName())) {
		if ((parser.getEventType() == XmlPullParser.START_TAG) && parser.getName().equalsIgnoreCase("ClickThrough")) {
		videoClicks.clickUrl = safeNextText(parser);
		
		} else if ((parser.getEventType() == XmlPullParser.START_TAG) && parser.getName().equalsIgnoreCase("ClickTracking")) {
		videoClicks.clickTrackingUrls.add(new ClickTracking(safeNextText(parser)));
		}
		}
		
	}
	
	
	
	
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

	public VastDto getVastDto() {
		return mVastDto;
	}

	// Extracts the text value of the current tag.
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	private String safeNextText(XmlPullParser aParser) throws XmlPullParserException, IOException {
		// nextText reads the text of the element whose start tag is current and leaves the parser
		// on its end tag; the nextTag fallback keeps the callers' end-tag loops in step.
		String str = aParser.nextText();
		if (aParser.getEventType() != XmlPullParser.END_TAG) {
			aParser.nextTag();
		}
		return str;
	}

}

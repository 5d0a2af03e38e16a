/*
 * Runs a SAX parse over the stream with itself as the handler. Each recommend element becomes a
 * LatestRecommend built from its four attributes, and the results are collected in document order.
 * Other elements are ignored, and nesting and text content play no part.
 */
package com.dratatix.vod.parser;

import com.dornenor.yhmedia.setting.LatestRecommend;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the recommend list: one &lt;recommend number title image link/&gt; element a film.
 */
public class RecommendParser extends DefaultHandler {
	private final ArrayList<LatestRecommend> recommends = new ArrayList<LatestRecommend>();

	/** The parsed list, or null when the stream is no recommend list. */
	public static RecommendParser parse(InputStream in) {
		RecommendParser parser = new RecommendParser();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, parser);
		} catch (Exception e) {
			e.printStackTrace();
			// Any setup or parse failure returns null instead of a partial list, so callers must
			// check for null.
			return null;
		}
		return parser;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("recommend".equals(qName)) {
			LatestRecommend recommend = new LatestRecommend();
			// getValue gives null for a missing attribute, and that null is stored as it is.
			recommend.setNumber(atts.getValue("number"));
			recommend.setTitle(atts.getValue("title"));
			recommend.setImageurl(atts.getValue("image"));
			recommend.setLink(atts.getValue("link"));
			recommends.add(recommend);
		}
	}

	public ArrayList<LatestRecommend> getRecommends() {
		return recommends;
	}
}

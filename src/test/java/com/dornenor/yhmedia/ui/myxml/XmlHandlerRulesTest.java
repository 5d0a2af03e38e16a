package com.dornenor.yhmedia.ui.myxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XmlHandlerRulesTest {

	private static void parse(ContentHandler handler, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(xml)));
	}

	@Test
	public void sectionHoldsImageAndChannelTitleAndWhitespaceIsSkipped() throws Exception {
		PlayXmlHandler handler = new PlayXmlHandler();
		parse(handler, "<r><channel><section><link>img.png</link><title>频道</title></section>"
				+ "<allcnt>\n\t</allcnt><item num=\"1\"><title>第1集</title>"
				+ "<addrlist typename=\"高清\" hdtype=\"1\"><link time=\"60\" no=\"1\">v.mp4</link></addrlist>"
				+ "</item></channel></r>");
		ChannelPlayItems channel = handler.getItem(0);
		assertEquals("频道", channel.getTitle());
		assertNull(channel.getAllcnt());
		Addrlist links = channel.getItem(0).getItem(0);
		assertEquals(1, links.getItemCount());
		assertEquals("v.mp4", links.getItem(0));
		assertEquals("60", links.getItemLinkTime(0));
	}

	@Test
	public void resintroFieldsMissingFromALaterChannelOrMediaStayEmpty() throws Exception {
		ResintroXmlHandler handler = new ResintroXmlHandler();
		parse(handler, "<r><channel><title>甲</title><year>2001</year><area>大陆</area>"
				+ "<media><title>优酷</title><link>a</link></media><media><link>b</link></media></channel>"
				+ "<channel><title>乙</title><area>香港</area></channel></r>");
		ArrayList<ResintroItems> items = handler.getAllItems();
		assertEquals("乙", items.get(1).getTitle());
		assertNull(items.get(1).getYear());
		assertEquals("香港", items.get(1).getArea());
		assertNull(items.get(0).getItem(1).getTitle());
		assertEquals("b", items.get(0).getItem(1).getLink());
	}

	@Test
	public void errorElementGivesIdAndInfo() throws Exception {
		OTTXMLHandler handler = new OTTXMLHandler();
		assertEquals(1, handler.startXml("<r><error id=\"7\" info=\"无权限\"/></r>", XmlHandlerType.HanderTypeError));
		assertEquals("7", handler.GetErrorId());
		assertEquals("无权限", handler.GetErrorInfo());
		assertEquals(0, handler.startXml("<r><error", XmlHandlerType.HanderTypeError));
	}
}

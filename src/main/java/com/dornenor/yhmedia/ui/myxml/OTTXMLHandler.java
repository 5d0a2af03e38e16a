/*
 * Fetches an XML reply, or takes the given text for error replies, and parses it with the handler
 * for the requested type. Each startXml call replaces only the handler of its own type, so each
 * getter returns what the last startXml of the matching type parsed. The handler fields start as
 * null, so call startXml with a type before reading its getters.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 
 * @Description 说明: 取回服务器的XML并用对应类型的Handler解析
 * 
 */
public class OTTXMLHandler {
	private static final String TAG = "OTTXMLHandler";

	private PlayXmlHandler playHandler;
	private ResintroXmlHandler resintroHandler;
	private NodeintroXmlHandler nodeintroHandler;
	private FilmXmlHandler filmHandler;

	/**
	 * Fetches url and parses it by type (XmlHandlerType); for HanderTypeError url is the XML text
	 * itself. Returns 1 when the reply was fetched and parsed, 0 otherwise.
	 */
	public int startXml(String url, int type) {
		ContentHandler handler;
		switch (type) {
		case XmlHandlerType.HanderTypePlayNew:
		case XmlHandlerType.HanderTypeError:
			// Error replies share PlayXmlHandler, so GetErrorId and GetErrorInfo read from the
			// same handler as GetChannelPlayNewItems.
			handler = playHandler = new PlayXmlHandler();
			break;
		case XmlHandlerType.HanderTypeResintro:
			handler = resintroHandler = new ResintroXmlHandler();
			break;
		case XmlHandlerType.HanderTypeNodeintro:
			handler = nodeintroHandler = new NodeintroXmlHandler();
			break;
		case XmlHandlerType.HanderTypeFilm:
			handler = filmHandler = new FilmXmlHandler();
			break;
		default:
			return 0;
		}
		// A failed request returns 0 before parsing, but the new handler is already stored, so the
		// getters see an unparsed handler.
		String xml = type == XmlHandlerType.HanderTypeError ? url : VstConstants.connServerForResult(url);
		if (xml == null) {
			return 0;
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers match on localName, which SAX reports only with namespace awareness on.
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(new StringReader(xml)));
			// Returns 1 only when the parse finished without throwing; results gathered before an
			// exception stay in the handler.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public ArrayList<ChannelPlayItems> GetChannelPlayNewItems() {
		return playHandler.getAllItems();
	}

	public ArrayList<ResintroItems> GetResintroItems() {
		return resintroHandler.getAllItems();
	}

	public ArrayList<NodeintroItems> GetNodeintroItems() {
		return nodeintroHandler.getAllItems();
	}

	public String GetErrorId() {
		return playHandler.getErrorid();
	}

	public String GetErrorInfo() {
		return playHandler.getErrorinfo();
	}

	public String GetFilmNumCount() {
		return filmHandler.getFilmNumCount();
	}

	public String GetFilmPageCount() {
		return filmHandler.getFilmPageCount();
	}

	public ArrayList<FilmInfo> GetFilmInfo() {
		return filmHandler.getAllItems();
	}

	/**
	 * Counts the films from the last film parse, not the server's total from GetFilmNumCount.
	 */
	public int GetFilmCount() {
		return filmHandler.getAllItems().size();
	}
}

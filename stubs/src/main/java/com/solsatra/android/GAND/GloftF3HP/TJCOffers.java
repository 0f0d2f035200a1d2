package com.solsatra.android.GAND.GloftF3HP;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the Tapjoy SDK's offers object (the SDK is not rebuilt): the points an award asks
 * for, the store items of the last store reply and the two reply handlers the game's award task
 * and store fetcher call. Replies are XML: an award succeeded when its Success element reads
 * "true"; a store reply lists StoreItem elements, each with an Id and a DataURL.
 */
public class TJCOffers
{
	static AwardPointsListener awardPointsListener;
	static StoreItemsListener storeItemsListener;

	int pointsToAward;
	final ArrayList<VGStoreItem> storeItems = new ArrayList<VGStoreItem>();

	/**
	 * True when the reply reports the award done; the points then are no longer pending.
	 */
	static boolean handleAwardResponse(TJCOffers offers, String response)
	{
		Document document = parse(response);
		if (document == null)
			return false;
		NodeList success = document.getElementsByTagName("Success");
		if (success.getLength() == 0 || !"true".equals(success.item(0).getTextContent().trim()))
			return false;
		offers.pointsToAward = 0;
		return true;
	}

	/**
	 * Replaces the offers' store items with those of the reply; false when the reply is not XML.
	 */
	static boolean parseStoreItems(TJCOffers offers, String response)
	{
		Document document = parse(response);
		if (document == null)
			return false;
		offers.storeItems.clear();
		NodeList items = document.getElementsByTagName("StoreItem");
		for (int i = 0; i < items.getLength(); i++)
		{
			Element item = (Element) items.item(i);
			offers.storeItems.add(new VGStoreItem(childText(item, "Id"), childText(item, "DataURL")));
		}
		return true;
	}

	private static Document parse(String xml)
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String childText(Element element, String name)
	{
		NodeList children = element.getElementsByTagName(name);
		return children.getLength() == 0 ? "" : children.item(0).getTextContent().trim();
	}
}

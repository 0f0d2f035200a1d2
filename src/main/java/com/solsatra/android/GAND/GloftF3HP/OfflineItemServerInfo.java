/*
 * Holds the offline in-app item profile that is downloaded as XML and parsed with SAX. The
 * constructor builds a namespace-aware reader wired to an OfflineItemXmlHandler.
 * fetchUpdateProfileInfo starts an OfflineItemInfoPoller that is given this object. parseXML
 * stores the parsed ShopProfile and saves it to a file. getUpdateProfileStatus and getItemValue
 * then expose it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class OfflineItemServerInfo
{
	public String					logTag		= "InAppBilling_OfflineItem";
	public static String			itemListUrl	= "http://confirmation.example/partners/offline_ingame/item_list.php?product=1514";

	ShopProfile						offlineItems
														= null;

	/* One hour in milliseconds. */
	static final int				CACHE_TIMEOUT_MS
														= 60 * 60 * 1000;

	static int						itemsReported
														= 0;

	private SAXParserFactory		parserFactory;
	private SAXParser				saxParser;
	XMLReader						xmlReader;
	OfflineItemXmlHandler			itemHandler;

	public OfflineItemServerInfo()
	{
		try
		{
			// Any failure in this setup is swallowed and can leave xmlReader or itemHandler null.
			// A later parseXML call then fails inside its try and only logs.
			parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			saxParser = parserFactory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			// Do not resolve external entities in the downloaded item list
			try
			{
				// Each feature is set on a best-effort basis, and a parser that rejects it is used
				// as is.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (Exception ignored)
			{
			}
			itemHandler = new OfflineItemXmlHandler();
			xmlReader.setContentHandler(itemHandler);
		}
		catch (Exception e)
		{
		}
	}

	private void setOfflineItems(ShopProfile shopProfile)
	{
		offlineItems = shopProfile;
	}

	void parseXML(InputSource xml)
	{
		try
		{
			xmlReader.parse(xml);
			// A profile is saved only when the handler produced one. After a parse error,
			// offlineItems keeps its previous value.
			offlineItems = itemHandler.getShopProfile();
			if(offlineItems!=null)
				offlineItems.saveToFile();
		}
		catch (Exception ex)
		{
			Log
					.e(
							logTag,
							"Error parseXML...................");
		}
	}
	
	private ShopProfile getOfflineItems()
	{
		return offlineItems;
	}

	private int getOfflineItemCount()
	{
		return offlineItems.getItemCount();
	}
	/**
	 * Requires offlineItems to be loaded, which getUpdateProfileStatus reports as 1. Otherwise the
	 * call throws NullPointerException.
	 */
	public final int getItemValue(int index)
	{
		offlineItems.toString();
		int ret = offlineItems.getPrice(index);
		offlineItems.toString();
		return ret ;
	}

	/**
	 * The status the poller reports to the engine: 1 when the items are loaded, else 0.
	 */
	final int getUpdateProfileStatus()
	{
		return offlineItems != null ? 1 : 0;
	}

	/**
	 * Returns at once. Loading happens through the poller, so callers check getUpdateProfileStatus
	 * to see when the items are available.
	 */
	public final void fetchUpdateProfileInfo()
	{
		Log.e("dev.user", " OfflineItemServerInfo.java :getUpdateProfileInfo  ");

		OfflineItemInfoPoller poller = new OfflineItemInfoPoller(this);
		poller.start();
	}
}

/*
 * Builds a ShopProfile from an offline item price document during SAX parsing. A start tag
 * offline_item_prices creates the profile. Inside promos, each promo start makes a PromoInfo;
 * inside items, each item start makes an ItemInfo, which its end tag adds to the profile. Text
 * gathered between a start and its end is trimmed and handed to the open promo or item, or to the
 * product fields. Tags are matched by localName, which SAX leaves empty when namespace processing
 * is off.
 */
package com.solsatra.android.GAND.GloftF3HP;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class OfflineItemXmlHandler extends DefaultHandler
{

    boolean inText;
    boolean inRoot;
    String text;
    String unusedText;
    public ItemInfo currentItem;
    public PromoInfo currentPromo;
    private ShopProfile shopProfile;
    private boolean inItems;
    private boolean inPromos;

    public OfflineItemXmlHandler()
    {
        inText = false;
        inRoot = false;
        text = null;
        unusedText = null;
        currentItem = null;
        currentPromo = null;
        shopProfile = null;
        inItems = false;
        inPromos = false;
    }

    public final ShopProfile getShopProfile()
    {
        return shopProfile;
    }

	@Override
    public final void characters(char ch[], int start, int length)
    {
        if(inText)
        {
            String s = new String(ch, start, length);
            if(s.equals("\n"))
                s = "";
            text += s;
        }
    }

	@Override
    public final void endElement(String uri, String localName, String name)
    {
        inText = false;
        text = text.trim();
        // Promos are checked first. Inside an item, any child other than item_id becomes an
        // attribute: <price_value>120</price_value> gives putAttribute("price_value", "120"),
        // which ShopProfile.getPrice later parses.
        if(inPromos)
        {
            if(localName.equals("promo_id"))
                currentPromo.setPromoId(text);
            else
            if(localName.equals("promo"))
            {
                // These calls need an earlier offline_item_prices start, the only place
                // shopProfile is created.
                shopProfile.addPromo(currentPromo);
                currentPromo = null;
            } else
            if(localName.equals("promos"))
                inPromos = false;
            else
            if(currentPromo != null)
                currentPromo.putAttribute(localName, text);
        } else
        if(inItems)
        {
            if(localName.equals("item_id"))
                currentItem.setItemId(text);
            else
            if(localName.equals("item"))
            {
                shopProfile.addItem(currentItem);
                currentItem = null;
            } else
            if(localName.equals("items"))
                inItems = false;
            else
            if(currentItem != null)
                currentItem.putAttribute(localName, text);
        } else
        if(localName.equals("product_id"))
            shopProfile.setProductId(text);
        else
        if(localName.equals("product_name"))
            shopProfile.setProductName(text);
        // startElement clears text only while collection is on, and collection is off after an
        // end, so this reset keeps the next element from inheriting old text.
        text = "";
    }

	@Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // A child start drops the text gathered so far, so only leaf elements keep their text.
        if(inText)
            text = "";
        inText = true;
        if(localName.equals("offline_item_prices"))
            shopProfile = new ShopProfile();
        else
        if(localName.equals("promos"))
            inPromos = true;
        else
        if(inPromos)
        {
            if(localName.equals("promo"))
                currentPromo = new PromoInfo();
        } else
        if(localName.equals("items"))
            inItems = true;
        else
        if(inItems && localName.equals("item"))
            currentItem = new ItemInfo();
    }
}

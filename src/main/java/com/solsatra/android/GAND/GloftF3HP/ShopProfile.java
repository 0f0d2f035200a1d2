/*
 * Collects the items and promos parsed from the offline price document, each kept in a Hashtable
 * keyed by its id string, along with the product id and name. OfflineItemXmlHandler fills it
 * through the add and set methods. getPrice reads an item's price_value by numeric id, saveToFile
 * writes id and price pairs under Game.sdFolder, and toString dumps the whole profile.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

public final class ShopProfile
{

    private Hashtable<String,ItemInfo> items = new Hashtable<String,ItemInfo>();
    private Hashtable<String,PromoInfo> promos = new Hashtable<String,PromoInfo>();
    /**
     * Empty defaults make toString print blank product fields, not null, when the document lacks
     * those tags.
     */
    private String productId = "";
    private String productName = "";

    private String getProductId()
    {
        return productId;
    }

    private String getProductName()
    {
        return productName;
    }

    /**
     * Returns -1 when no item has the id or when its price_value does not parse as an int.
     * Example: an item stored under "12" with price_value "120" gives getPrice(12) = 120, but an
     * item stored under "012" is never found, since String.valueOf(12) is "12".
     */
    public final int getPrice(int itemID)
    {
        int priceValue = -1;
        Log.i("OfflineItemShopProfile.java:Alex.tester", (new StringBuilder("Get price for ID ")).append(itemID).toString());
        // items are keyed by their item id text
        ItemInfo itemInfo = items.get(String.valueOf(itemID));
        if(itemInfo != null)
            try
            {
                // A null from getAttribute also makes parseInt throw NumberFormatException, so
                // that case yields -1 as well.
                priceValue = Integer.parseInt(itemInfo.getAttribute("price_value"));
                Log.i("OfflineItemShopProfile.java:Alex.tester", "Get price for ID " + itemID + " =  " + priceValue);
            }
            catch(NumberFormatException nfe)
            {
                Log.i("OfflineItemShopProfile.java:Alex.tester", " Error when  try price= Integer.parseInt");
                priceValue = -1;
            } else
            {
                Log.i("OfflineItemShopProfile.java:Alex.tester", "Can't find item by ID " + itemID);
            }
        return priceValue;
    }

    public final void saveToFile()
    {
        String fileName;
        if(Game.sdFolder == null || Game.sdFolder.length() <= 0)
        {
            Log.e("alex", "ERROR: Wrong SD_FOLDER, SD_FOLDER = /sdcard/acme/games/AcmeGame");
        } else
        {
            // Overwrites amountn.bin in Game.sdFolder with one line per item: the key and
            // price_value two spaces apart, e.g. "12  120", in Hashtable order, which is not
            // sorted. With no items the file is left as it was.
            fileName = Game.sdFolder + "/amountn.bin";
            Log.i("alex", fileName + ", _SD_FOLDER /sdcard/acme/games/AcmeGame");
            if(!items.isEmpty())
                try
                {
                    // Only opening the file can raise IOException here; PrintWriter hides later
                    // write errors, which show up only through checkError.
                    FileWriter fstream = new FileWriter(fileName);
                    PrintWriter out = new PrintWriter(fstream);

                    for(Enumeration<String> e = items.keys(); e.hasMoreElements();)
                    {
                        String key = e.nextElement();
                        out.println(key + "  " + items.get(key).getAttribute("price_value"));
                    }

                    out.close();
                }
                catch(IOException iOException)
                {
                    iOException.printStackTrace();
                }
            else
                Log.e("Alex.tester", "No item to write to file ");
        }
    }

    public final void addItem(ItemInfo item)
    {
        // Null items are ignored. An item whose id repeats replaces the earlier one, and a null id
        // makes Hashtable.put throw NullPointerException.
        if(item != null)
            items.put(item.getItemId(), item);
    }

    public final void addPromo(PromoInfo promo)
    {
        if(promo != null)
            promos.put(promo.getPromoId(), promo);
    }



    public final void setProductId(String productId)
    {
        this.productId = productId;
    }

    /**
     * Counts distinct item ids, not add calls.
     */
    public final int getItemCount()
    {
        return items.size();
    }

    public final void setProductName(String productName)
    {
        this.productName = productName;
    }

	@Override
    public final String toString()
    {
        String body = (new StringBuilder("****************Offline Items*****************\n---Product ID: ")).append(getProductId()).append("---\n").toString();
        body += (new StringBuilder("---Product Name: ")).append(getProductName()).append("---\n").toString();
        if(!items.isEmpty())
        {
            body += "---------------------Item List----------------\n";
            ItemInfo itemInfo;
            // The update clause runs after the body has fetched the entry, so each item is
            // appended once and followed by a newline.
            for(Enumeration<String> e = items.keys(); e.hasMoreElements(); body += itemInfo.toString() + "\n")
                itemInfo = items.get(e.nextElement());

        } else
        {
            body += "----------Item List is empty---------\n";
        }
        if(!promos.isEmpty())
        {
            body += "---------------------Promos ----------------\n";
            PromoInfo promoInfo;
            for(Enumeration<String> e = promos.keys(); e.hasMoreElements(); body += promoInfo.toString() + "\n")
                promoInfo = promos.get(e.nextElement());

        } else
        {
            body += "----------Promos is empty-------------\n";
        }
        return body;
    }

}

/*
 * Fetches the user's virtual-good store items using the shared URL parameters and user id, and
 * hands the response to parseStoreItems. A null response or a failed parse is reported to the
 * StoreItemsListener as storeItemsFailed, if one is set.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class TJCOffersStoreFetcher implements Runnable {

  final TJCOffers offers;
  
  TJCOffersStoreFetcher(TJCOffers offers) {
    this.offers = offers;
  }
  
  @Override
  public final void run() {
    String params;
    String response = "";
    params = TapjoyConnectCore.getURLParams();
    params += "&publisher_user_id=" + TapjoyConnectCore.getUserID();
    response = new TapjoyURLConnection().connectToURL("https://ws.tapjoyads.com/get_vg_store_items/user_account?", params);
    if (response == null || !TJCOffers.parseStoreItems(offers, response)) {
      StoreItemsListener listener = TJCOffers.storeItemsListener;
      if (listener != null)
        listener.storeItemsFailed("Failed to fetch store items.");
    }
  }
}

/*
 * Asks the points award service to grant offers.pointsToAward points. The request carries the user
 * id, a random GUID, a timestamp and a verifier built from these. A null or rejected response is
 * reported to the AwardPointsListener, if one is set.
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.util.UUID;

final class TJCOffersAwardTask implements Runnable {

  final TJCOffers offers;
  
  TJCOffersAwardTask(TJCOffers offers) {
    this.offers = offers;
  }
  
  @Override
  public final void run() {
    String response = "";
    String guid = UUID.randomUUID().toString();
    // Seconds, not milliseconds; the same value goes into both the timestamp parameter and the
    // verifier, so the two must match.
    long timestamp = System.currentTimeMillis() / 1000L;
    String params;
    params = TapjoyConnectCore.getURLParams();
    params += "&tap_points=" + this.offers.pointsToAward;
    params += "&publisher_user_id=" + TapjoyConnectCore.getUserID();
    params += "&guid=" + guid;
    params += "&timestamp=" + timestamp;
    params += "&verifier=" + TapjoyConnectCore.getAwardPointsVerifier(timestamp, this.offers.pointsToAward, guid);
    response = new TapjoyURLConnection().connectToURL("https://ws.tapjoyads.com/points/award?", params);
    if (response == null || !TJCOffers.handleAwardResponse(this.offers, response)) {
      AwardPointsListener listener = TJCOffers.awardPointsListener;
      if (listener != null)
        listener.awardFailed("Failed to award points.");
    }
  }

}

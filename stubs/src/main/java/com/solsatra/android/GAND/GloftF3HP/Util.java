package com.solsatra.android.GAND.GloftF3HP;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the JSON helper of the Facebook sign-in service's library (not part of this build):
 * reads a reply of the service as a JSON object.
 */
public final class Util {
	public static JSONObject parseJson(String response) throws JSONException {
		// Only parses the text here, unlike the Facebook SDK's Util.parseJson, which turns a bare
		// "true" reply into an object, throws on a "false" reply, and throws a FacebookError when
		// the object carries an error field.
		return new JSONObject(response);
	}
}

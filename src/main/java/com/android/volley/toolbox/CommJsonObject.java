/*
 * Wraps JSONObject so string values can be added without a checked exception.
 */
package com.android.volley.toolbox;

import org.json.JSONException;
import org.json.JSONObject;

public class CommJsonObject extends JSONObject {

	public void insert(String name, String value) {
		try {
			put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

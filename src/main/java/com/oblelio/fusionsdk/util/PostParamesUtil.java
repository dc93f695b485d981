/*
 * Turns an API response into the map that the request callbacks read.
 */
package com.oblelio.fusionsdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostParamesUtil {

	/**
	 * The top-level keys of a JSON object and their values, whole numbers as Integer; null when
	 * the text is no JSON object.
	 */
	public static Map<String, Object> getMapForJson(String json) {
		try {
			JSONObject object = new JSONObject(json);
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.get(key));
			}
			return map;
		} catch (JSONException e) {
			return null;
		}
	}
}

/*
 * The fusion SDK's JSON object, the type of the user data that API requests send.
 */
package com.oblelio.fusionsdk.util;

import org.json.JSONObject;

public class JyJsonObject extends JSONObject {
}

/*
 * Receives the outcome of one API request: its type, whether the network call succeeded, and the
 * response text.
 */
package com.oblelio.fusionsdk.inf;

public interface JyRequestCallback {

	boolean onRequestCallback(int requestType, boolean isNetworkSucc, String result);
}

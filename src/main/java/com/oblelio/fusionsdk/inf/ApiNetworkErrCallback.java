/*
 * The choice made in the network error dialog: OK (retry) or cancel.
 */
package com.oblelio.fusionsdk.inf;

public interface ApiNetworkErrCallback {

	void onNetworkErrOkCallback();

	void onNetworkErrCancelCallback();
}

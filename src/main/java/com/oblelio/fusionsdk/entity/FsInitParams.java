/*
 * Parameters of the fusion SDK's init. networkErrorReconnectType picks the network error dialog:
 * 1 OK and cancel, 2 OK alone, any other value none.
 */
package com.oblelio.fusionsdk.entity;

public class FsInitParams {

    public int networkErrorReconnectType;
}

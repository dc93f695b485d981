/*
 * Immutable result of a channel login: the platform's uid and extra values such as the session.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

public class ApiLoginAccount {

    private final String uid;
    private final Map<String, String> extra;

    public ApiLoginAccount(String uid, Map<String, String> extra) {
        this.uid = uid;
        this.extra = extra;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}

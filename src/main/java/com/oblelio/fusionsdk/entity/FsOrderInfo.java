/*
 * Immutable fusion order: its bill number and the amount to pay, in yuan.
 */
package com.oblelio.fusionsdk.entity;

public class FsOrderInfo {

    private final String fsBillNo;
    private final double payMoney;

    public FsOrderInfo(String fsBillNo, double payMoney) {
        this.fsBillNo = fsBillNo;
        this.payMoney = payMoney;
    }

    public String getFsBillNo() {
        return fsBillNo;
    }

    public double getPayMoney() {
        return payMoney;
    }
}

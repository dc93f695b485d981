/*
 * Immutable game role, as the game reports it: server, role, levels, coins and family.
 */
package com.oblelio.fusionsdk.entity;

/**
 * There are no setters, so a changed role needs a new instance.
 */
public class GameRoleInfo {

    private final String serverName;
    private final String roleID;
    private final String roleName;
    private final int roleLevel;
    private final int vipLevel;
    /**
     * Coins are kept as text, such as "300" in ExampleGame, and are never parsed into a number
     * here.
     */
    private final String coinNum;
    private final String familyName;

    /**
     * Stores each argument as given with no checks, so null strings and negative levels reach the
     * getters unchanged; new GameRoleInfo("s1", "r1", "hero", 10, 2, "100", "clan") yields
     * roleLevel 10 and vipLevel 2.
     */
    public GameRoleInfo(String serverName, String roleID, String roleName, int roleLevel, int vipLevel,
            String coinNum, String familyName) {
        this.serverName = serverName;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.coinNum = coinNum;
        this.familyName = familyName;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public String getFamilyName() {
        return familyName;
    }
}

/*
 * Immutable holder for one logged-in user's account, fusion token and the platform's uid, token
 * and time. All values are set once in the constructor and only read afterwards, and every field
 * appears in toString.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 维护登录用户相关信息(如uid,username,token)
 */
public class LoginUserInfo {
    
    private String loginAccount;
    private String platformUid;
    private String platformToken;
    private String platformTime;
    private String token;

    /**
     * Argument order differs from field order: token is second, before the three platform values.
     * Mixing up these String arguments compiles without error.
     */
    public LoginUserInfo(String loginAccount, String token, String platformUid, String platformToken, String platformTime) {
        this.loginAccount = loginAccount;
        this.token = token;
        this.platformUid = platformUid;
        this.platformToken = platformToken;
        this.platformTime = platformTime;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getToken() {
        return token;
    }

    public String getPlatformUid() {
        return platformUid;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public String getPlatformTime() {
        return platformTime;
    }

    @Override
    public String toString() {
        // Every field is written unmasked, tokens included, for example "[LoginUserInfo,
        // loginAccount=a,token=t,platformUid=u,platformToken=p,platformTime=1]".
        return "[LoginUserInfo, loginAccount=" + loginAccount + ",token=" + token + ",platformUid=" + platformUid
                + ",platformToken=" + platformToken+ ",platformTime=" + platformTime + "]";
    }

}

package com.draralor.beans;

/**
 * Holds the hit id and the cbs id of this user. Nothing in the program sets them, so they keep 0
 * and "".
 */
public class UserDetailsBean {

    private int hitId = 0;
    private String cbsId = "";
    private static UserDetailsBean instance = null;

    protected UserDetailsBean() {
    }

    public static UserDetailsBean getInstance() {
        if (instance == null) {
            instance = new UserDetailsBean();
        }
        return instance;
    }

    public int getHitId() {
        return hitId;
    }

    public String getCbsId() {
        return cbsId;
    }
}

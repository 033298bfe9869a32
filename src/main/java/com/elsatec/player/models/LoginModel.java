/*
 * Holds the account details from a login answer: an int auth flag, username, connection counts,
 * expiry and status, all read-only.
 */
package com.elsatec.player.models;

public class LoginModel {
    private int auth;
    private String username;
    /**
     * The counts are text, so callers must parse them before comparing.
     */
    private String active_cons;
    private String max_connections;
    private String exp_date;
    private String status;

    public int getAuth() {
        return auth;
    }

    public String getUsername() {
        return username;
    }

    public String getActive_cons() {
        return active_cons;
    }

    public String getMax_connections() {
        return max_connections;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getStatus() {
        return status;
    }
}

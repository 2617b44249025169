package com.flextv.livestore.models;

/**
 * The playlist account's login details, stored as JSON by AppPrefs.
 */
public class LoginModel {
    public String username;
    public String active_cons;
    public String max_connections;
    public String exp_date;

    public String getUsername() { return username; }
    public String getActive_cons() { return active_cons; }
    public String getMax_connections() { return max_connections; }
    public String getExp_date() { return exp_date; }
}

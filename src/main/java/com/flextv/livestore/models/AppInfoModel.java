/*
 * A plain data holder whose fields are public and whose getters return them unchanged. Setters
 * exist only for result and for each UrlModel's fields. result and portals start as empty lists,
 * not null, so a new object can be iterated at once.
 */
package com.flextv.livestore.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's account on the panel and its playlists, stored as JSON by AppPrefs.
 */
public class AppInfoModel {
    public int is_trial;
    public String expired_date;
    public String device_key;
    public String price;
    public List<UrlModel> result = new ArrayList<>();
    public List<UrlModel> portals = new ArrayList<>();

    public int getIs_trial() { return is_trial; }
    public String getExpiredDate() { return expired_date; }
    public String getDevice_key() { return device_key; }
    public String getPrice() { return price; }
    public List<UrlModel> getResult() { return result; }
    public void setResult(List<UrlModel> result) { this.result = result; }
    public List<UrlModel> getPortals() { return portals; }

    /**
     * One entry, identified by id, name and url, all plain strings. No field is checked for format
     * or presence.
     */
    public static class UrlModel {
        public String id;
        public String name;
        public String url;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}

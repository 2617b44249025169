package com.flextv.livestore.models;

/**
 * A movie that can be resumed: where it stopped and how far in it was.
 */
public class ResumeModel {
    public String name;
    public String tmdb_id;
    public long last_position;
    public int pro;

    public String getName() { return name; }
    public String getTmdb_id() { return tmdb_id; }
    public long getLast_position() { return last_position; }
    public int getPro() { return pro; }
}

package com.flextv.livestore.models;

/**
 * A live channel.
 */
public class EPGChannel {
    public String name;

    public String getName() { return name; }
}

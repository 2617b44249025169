package com.flextv.livestore.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A live category and its channels.
 */
public class CategoryModel {
    public String name;
    public List<EPGChannel> channels = new ArrayList<>();

    public List<EPGChannel> getChannels() { return channels; }
}

package com.flextv.livestore.models;

/**
 * A series that can be resumed: the season and episode it stopped at.
 */
public class ResumeSeriesModel {
    public String name;
    public int season_pos;
    public int episode_pos;

    public String getName() { return name; }
    public int getSeason_pos() { return season_pos; }
    public int getEpisode_pos() { return episode_pos; }
}

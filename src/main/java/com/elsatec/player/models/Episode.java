package com.elsatec.player.models;

public class Episode {
    private String id;
    private String title;
    private int season;
    private String episode_num;
    private String container_extension;
    // Kept as parsed JSON: providers send an object, or an empty array when there is no info.
    private Object info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSeason() {
        return season;
    }

    public String getEpisode_num() {
        return episode_num;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public Object getInfo() {
        return info;
    }
}

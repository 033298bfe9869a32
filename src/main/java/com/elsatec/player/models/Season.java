/*
 * Holds one season: its number, name, category name and episode list. The number is read-only, and
 * the category name can only be set.
 */
package com.elsatec.player.models;

import java.util.List;

public class Season {
    private int season_number;
    private String name;
    private String category_name;
    /**
     * Null until setEpisodeModels is called; the list is stored as given, not copied.
     */
    private List<EpisodeModel> episodeModels;

    public int getSeason_number() {
        return season_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<EpisodeModel> getEpisodeModels() {
        return episodeModels;
    }

    public void setEpisodeModels(List<EpisodeModel> episodeModels) {
        this.episodeModels = episodeModels;
    }
}

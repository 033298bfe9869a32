/*
 * Holds one film credit: its title and poster path, both read-only.
 */
package com.elsatec.player.models;

public class MovieCreditModel {
    private String title;
    private String poster_path;

    public String getTitle() {
        return title;
    }

    public String getPoster_path() {
        return poster_path;
    }
}

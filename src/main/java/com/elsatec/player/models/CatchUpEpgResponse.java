/*
 * Serializable wrapper around a list of catch-up EPG listings. The list starts empty, so the
 * getter returns null only if null was passed to the setter.
 */
package com.elsatec.player.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatchUpEpgResponse implements Serializable {
    List<CatchUpEpg> epg_listings = new ArrayList<>();

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }

    public void setEpg_listings(List<CatchUpEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    @Override
    public String toString() {
        return "CatchUpEpgResponse{" +
                "epg_listings=" + epg_listings +
                '}';
    }
}

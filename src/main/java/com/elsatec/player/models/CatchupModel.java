/*
 * Serializable grouping of catch-up EPG events under a day-of-week label and a name. No field has
 * a default, so every getter returns null until its setter is called.
 */
package com.elsatec.player.models;

import java.io.Serializable;
import java.util.List;

public class CatchupModel implements Serializable {
    private String dayofweek;
    private String name;
    private List<CatchUpEpg> epgEvents;

    public String getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }
}

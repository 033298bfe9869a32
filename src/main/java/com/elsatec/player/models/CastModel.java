/*
 * Holds one cast member: a numeric id, a name and a profile path, all read-only.
 */
package com.elsatec.player.models;

import java.io.Serializable;

public class CastModel implements Serializable {
    private int id;
    private String name;
    private String profile_path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_path() {
        return profile_path;
    }
}

/*
 * Read-only holder of an id and its cast list; with no setters, the fields can only be set from
 * inside the package or reflectively.
 */
package com.elsatec.player.models;

import java.util.List;

public class CastResponse {

    int id;
    List<CastModel> cast;

    public List<CastModel> getCast() {
        return cast;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CastResponse{" +
                "id=" + id +
                ", cast=" + cast +
                '}';
    }
}

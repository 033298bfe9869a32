/*
 * Holds a resume record: a name, a pro value, last_position and a tmdb_id, each with a getter and
 * a setter.
 */
package com.elsatec.player.models;

public class ResumeModel {
    private String name;
    private int pro;
    /**
     * A long, like MovieModel's time field; it starts at 0.
     */
    private long last_position;
    private String tmdb_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getLast_position() {
        return last_position;
    }

    public void setLast_position(long last_position) {
        this.last_position = last_position;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }
}

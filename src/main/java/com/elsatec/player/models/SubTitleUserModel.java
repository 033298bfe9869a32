package com.elsatec.player.models;

/** The subtitle service's login answer, kept as "subtitle_login": its token goes with each subtitle download. */
public class SubTitleUserModel {
    private String token;

    public String getToken() {
        return token;
    }
}

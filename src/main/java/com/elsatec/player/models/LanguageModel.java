package com.elsatec.player.models;

public class LanguageModel {
    private String code;

    public String getCode() {
        return code;
    }
}

/*
 * Holds one language choice: a code and a display name, both read-only.
 */
package com.elsatec.player.models;

public class LanguageModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

/*
 * Gson type token that captures the generic type List<CatchUpEpg> so a JSON list can be
 * deserialized into it.
 */
package com.elsatec.player.activities;

import com.elsatec.player.models.CatchUpEpg;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CatchUpEpgListToken extends TypeToken<List<CatchUpEpg>> {
    public CatchUpEpgListToken() {
    }
}

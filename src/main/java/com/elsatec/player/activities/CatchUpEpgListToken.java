package com.elsatec.player.activities;

import com.elsatec.player.models.CatchUpEpg;

import typeinfo.GenericTypeHolder;

import java.util.List;

class CatchUpEpgListToken extends GenericTypeHolder<List<CatchUpEpg>> {
    public CatchUpEpgListToken() {
    }
}

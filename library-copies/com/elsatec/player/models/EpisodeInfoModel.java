package com.elsatec.player.models;

// Library copy, not built (see README, "library-copies/"). A constructor of EpisodeInfoModel, lines
// unchanged: the object-context setup that Realm's generated proxy subclass does. The app's model
// is src/main/java/com/elsatec/player/models/EpisodeInfoModel.java.

import io.realm.M_2;
import io.realm.internal.x_2;

public class EpisodeInfoModel extends M_2 {

    public EpisodeInfoModel() {
        super(0);
        // A Realm proxy subclass sets up its object context here
        if (this instanceof x_2) {
            ((x_2) this).b();
        }
    }
}

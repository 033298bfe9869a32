package app.player.engine;

import app.storage.ActionCallback;

import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * A Realm transaction that replaces the stored series with target's list, and a commit listener
 * that runs target, an ActionCallback. No method branches on type; each method casts target to the
 * one type it needs, so a target of the wrong type throws ClassCastException. The library roles of
 * the merged class it came from are in library-copies/app/player/engine/ValueCallback.java.
 */
public final class ValueCallback implements Realm.Transaction, Realm.Transaction.OnSuccess {
    public final int type;
    public final Object target;

    public ValueCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        ArrayList arrayList = (ArrayList) this.target;
        realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
        // The SeriesModel call and this insert run in one Realm transaction, so they commit
        // together or not at all.
        realm.insert(arrayList);
    }

    @Override // io.realm.Realm.Transaction.OnSuccess
    public void onSuccess() {
        ((ActionCallback) this.target).run();
    }
}

/*
 * Stores the body of a network response as the new contents of one table, chosen by kind. Kind 0
 * and any kind above 4 or below 0 replace SeriesModel records, 1 and 2 replace EPGChannel records,
 * and 3 and 4 replace MovieModel records.
 */
package app.player.loader;

import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;

import java.util.Collection;

import retrofit2.Response;

public final class ResponseTask implements Realm.Transaction {
    public final int kind;
    /**
     * Its body() is cast to Collection in every branch, so a body of any other type throws
     * ClassCastException inside the transaction.
     */
    public final Response response;

    public ResponseTask(Response response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final void execute(Realm realm) {
        // Each pair of kinds runs identical code, so a caller can pass either value of a pair and
        // get the same result.
        switch (this.kind) {
            case 0:
                // The query over existing records runs before the body is handed to realm.insert,
                // within the same transaction.
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insert((Collection) this.response.body());
                return;
            case 1:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insert((Collection) this.response.body());
                return;
            case 2:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insert((Collection) this.response.body());
                return;
            case 3:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insert((Collection) this.response.body());
                return;
            case 4:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insert((Collection) this.response.body());
                return;
            default:
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insert((Collection) this.response.body());
                return;
        }
    }
}

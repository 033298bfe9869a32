/*
 * Sets one boolean mark, picked by kind, on the record the helper finds for the "name" field and
 * the given string. Kinds 0, 6 and 8 lock an EPGChannel, and kinds 3, 5 and 7 make an EPGChannel a
 * favorite. Kinds 1, 9 and 10 make a MovieModel a favorite, while 2, 4 and every other value make
 * a SeriesModel a favorite. ListUpdateCallback uses kind 1 for movie favorites, 3 for channel
 * favorites and 0 for channel locks after a table rewrite. Marks are only ever set to true;
 * nothing here clears them.
 */
package app.player.loader;

import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import app.helpers.FragmentTransactionHelper;

import io.realm.Realm;

public final class StringIdTask implements Realm.Transaction {
    public final int kind;
    /**
     * Passed to the helper with the field name "name" for the class that the kind selects.
     */
    public final String name;

    public StringIdTask(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final void execute(Realm realm) {
        // Kinds are grouped by effect, not by number. A new kind needs its own case, because any
        // unlisted value falls to the series-favorite default.
        switch (kind) {
            case 0: {
                // When the helper returns null, the branch writes nothing and the transaction
                // commits empty.
                EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
                if (channel != null ) {
                    // The lock lives on the channel record, so it disappears whenever the channel
                    // table is rewritten and must be set again with this kind.
                    channel.setIs_locked(true);
                    break;
                }
                break;
            }
            case 1: {
                // Movie favorites are kinds 1, 9 and 10, and all three branches are identical.
                MovieModel movie = FragmentTransactionHelper.findFirst(realm, MovieModel.class, "name", name);
                if (movie != null ) {
                    movie.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 2: {
                // Series favorites are kinds 2 and 4 plus the default.
                SeriesModel series = FragmentTransactionHelper.findFirst(realm, SeriesModel.class, "name", name);
                if (series != null ) {
                    series.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 3: {
                // Channel favorites are kinds 3, 5 and 7.
                EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
                if (channel != null ) {
                    channel.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 4: {
                SeriesModel series = FragmentTransactionHelper.findFirst(realm, SeriesModel.class, "name", name);
                if (series != null ) {
                    series.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 5: {
                EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
                if (channel != null ) {
                    channel.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 6: {
                // Kinds 6 and 8 repeat the lock of kind 0.
                EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
                if (channel != null ) {
                    channel.setIs_locked(true);
                    break;
                }
                break;
            }
            case 7: {
                EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
                if (channel != null ) {
                    channel.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 8: {
                EPGChannel channel = FragmentTransactionHelper.findFirst(realm, EPGChannel.class, "name", name);
                if (channel != null ) {
                    channel.setIs_locked(true);
                    break;
                }
                break;
            }
            case 9: {
                MovieModel movie = FragmentTransactionHelper.findFirst(realm, MovieModel.class, "name", name);
                if (movie != null ) {
                    movie.setIs_favorite(true);
                    break;
                }
                break;
            }
            case 10: {
                MovieModel movie = FragmentTransactionHelper.findFirst(realm, MovieModel.class, "name", name);
                if (movie != null ) {
                    movie.setIs_favorite(true);
                    break;
                }
                break;
            }
            default: {
                SeriesModel series = FragmentTransactionHelper.findFirst(realm, SeriesModel.class, "name", name);
                if (series != null ) {
                    series.setIs_favorite(true);
                    break;
                }
                break;
            }
        }
    }
}

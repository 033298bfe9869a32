/*
 * Copies a ResumeSeriesModel's season and episode positions onto the first SeriesModel with the
 * same name and marks it recent, all within one Realm transaction. Every kind runs the same code,
 * so the kind value never changes the result. When no series has that name, nothing is written.
 */
package app.player.loader;

import com.elsatec.player.models.ResumeSeriesModel;
import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class SeriesTask implements Realm.Transaction {
    public final int kind;
    public final ResumeSeriesModel resume;

    public SeriesTask(ResumeSeriesModel resume, int kind) {
        this.kind = kind;
        this.resume = resume;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 0: {
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("name", resume.getName());
                // findFirst gives null when no series matches, and the null check then skips every
                // write.
                final SeriesModel model = (SeriesModel) query.findFirst();
                if (model != null) {
                    // Writes to the managed object are committed together with the surrounding
                    // transaction.
                    model.setIs_recent(true);
                    // Season and episode positions are copied as they are, with no range check, so
                    // whatever the resume holds is stored.
                    model.setSeason_pos(resume.getSeason_pos());
                    model.setEpisode_pos(resume.getEpisode_pos());
                    break;
                }
                break;
            }
            case 1: {
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("name", resume.getName());
                final SeriesModel model = (SeriesModel) query.findFirst();
                if (model != null) {
                    model.setIs_recent(true);
                    model.setSeason_pos(resume.getSeason_pos());
                    model.setEpisode_pos(resume.getEpisode_pos());
                    break;
                }
                break;
            }
            default: {
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("name", resume.getName());
                final SeriesModel model = (SeriesModel) query.findFirst();
                if (model != null) {
                    model.setIs_recent(true);
                    model.setSeason_pos(resume.getSeason_pos());
                    model.setEpisode_pos(resume.getEpisode_pos());
                    break;
                }
                break;
            }
        }
    }
}

/*
 * Copies saved playback state from a ResumeModel onto the first MovieModel whose name field equals
 * the resume's name. Every kind sets the recent flag, pro and time, while kind 1 and every other
 * non-zero kind also copy tmdb_id. A name with no match changes nothing.
 */
package app.player.loader;

import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.ResumeModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ResumeTask implements Realm.Transaction {
    public final int kind;
    public final ResumeModel resume;

    public ResumeTask(ResumeModel resume, int kind) {
        this.kind = kind;
        this.resume = resume;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 0: {
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", resume.getName());
                // findFirst returns null when no movie has this name, and the null check then
                // skips every write.
                final MovieModel movieModel = (MovieModel) query.findFirst();
                if (movieModel != null) {
                    // Changes to the managed object are written when the enclosing transaction
                    // commits.
                    movieModel.setIs_recent(true);
                    movieModel.setPro(resume.getPro());
                    // The resume's last position becomes the movie's time field.
                    movieModel.setTime(resume.getLast_position());
                    break;
                }
                break;
            }
            // Kind 1 and the default branch are identical; they differ from kind 0 only by also
            // copying tmdb_id.
            case 1: {
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", resume.getName());
                final MovieModel movieModel = (MovieModel) query.findFirst();
                if (movieModel != null) {
                    movieModel.setIs_recent(true);
                    movieModel.setPro(resume.getPro());
                    movieModel.setTime(resume.getLast_position());
                    movieModel.setTmdb_id(resume.getTmdb_id());
                    break;
                }
                break;
            }
            default: {
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", resume.getName());
                final MovieModel movieModel = (MovieModel) query.findFirst();
                if (movieModel != null) {
                    movieModel.setIs_recent(true);
                    movieModel.setPro(resume.getPro());
                    movieModel.setTime(resume.getLast_position());
                    movieModel.setTmdb_id(resume.getTmdb_id());
                    break;
                }
                break;
            }
        }
    }
}

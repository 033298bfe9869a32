/*
 * Handles the six stream-list requests of a ContentLoader, with mode choosing which step a
 * response belongs to. A non-null body is not parsed here; it is wrapped in a ResponseTask and
 * queued on loader.taskQueue, followed by one task per favorite name and one per entry of
 * lockedOrResumes, so the queue receives the response before its extras. Two chains share this
 * class: full lists run mode 1, then 3, then the default mode, and per-category lists run mode 2,
 * then 4, then 0; both end in loader.finish(true). Failures repeat the same request while
 * loader.retryCount is below 2, then move on.
 */
package app.player.loader;

import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.ResumeSeriesModel;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoadCallback implements Callback {
    public final int mode;
    public final ContentLoader loader;
    /**
     * The element type of lockedOrResumes depends on mode: ResumeSeriesModel for 0 and the
     * default, ResumeModel for 3 and 4, String for 1 and 2, and a mismatch fails the cast in
     * onResponse. favoriteNames is cast to String in every mode, and both lists must be non-null
     * whenever the body is.
     */
    public final List lockedOrResumes, favoriteNames;

    public LoadCallback(ContentLoader loader, List favoriteNames, List lockedOrResumes, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.favoriteNames = favoriteNames;
        this.lockedOrResumes = lockedOrResumes;
    }

    /**
     * Each mode repeats its own request up to twice using the shared loader.retryCount, then falls
     * through: mode 1 to per-category live, 2 to per-category movies, 3 to full series, 4 to
     * per-category series, while 0 and the default call finish(true). With the count at 1, one
     * failure raises it to 2 and retries; the next failure finds 2 and moves on.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (mode) {
            case 0:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadSeriesByCategory();
                        return;
                    }
                    this.loader.finish(true);
                    return;
                }
                return;
            case 1:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadLiveStreams();
                        return;
                    }
                    // Repeated failure of the full live list switches to the per-category chain,
                    // so the full movie and series steps are not reached from here.
                    this.loader.loadLiveStreamsByCategory();
                    return;
                }
                return;
            case 2:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadLiveStreamsByCategory();
                        return;
                    }
                    this.loader.loadMoviesByCategory();
                    return;
                }
                return;
            case 3:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadMovies();
                        return;
                    }
                    this.loader.loadSeries();
                    return;
                }
                return;
            case 4:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadMoviesByCategory();
                        return;
                    }
                    this.loader.loadSeriesByCategory();
                    return;
                }
                return;
            default:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        this.loader.retryCount++;
                        this.loader.loadSeries();
                        return;
                    }
                    this.loader.finish(true);
                    return;
                }
                return;
        }
    }

    /**
     * Each ResponseTask carries an index matching its step (mode 1 gives 1, mode 0 gives 0, the
     * default gives 5). Each mode also tags its favorite and locked or resume tasks with its own
     * codes, 4 to 11 for StringIdTask.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                if (response.body() != null) {
                    // Modes 0 and the default leave retryCount unchanged on success, because they
                    // end the chain instead.
                    this.loader.taskQueue.add(new ResponseTask(response, 0));
                    if (this.favoriteNames.size() > 0) {
                        Iterator it = this.favoriteNames.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 4));
                        }
                    }
                    if (this.lockedOrResumes.size() > 0) {
                        Iterator it = this.lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            // Series resume entries are queued through addWithListener with a null
                            // listener, while the movie and live extras use add.
                            this.loader.taskQueue.addWithListener(new SeriesTask((ResumeSeriesModel) it.next(), 1), null);
                        }
                    }
                }
                // The per-category series step finishes whether or not the body was null, so an
                // empty result still completes loading.
                if (!this.loader.released) {
                    this.loader.finish(true);
                    return;
                }
                return;
            case 1:
                if (response.body() != null) {
                    // The count is reset even for an empty list, so the per-category step that
                    // follows gets its own two retries.
                    this.loader.retryCount = 0;
                    // An empty full live list queues nothing and switches to the per-category
                    // chain, the same as a null body; a server returning [] for the full list
                    // still gets live streams loaded by category.
                    if (((List) response.body()).size() > 0) {
                        this.loader.taskQueue.add(new ResponseTask(response, 1));
                        if (this.favoriteNames.size() > 0) {
                            Iterator it = this.favoriteNames.iterator();
                            while (it.hasNext()) {
                                this.loader.taskQueue.add(new StringIdTask((String) it.next(), 5));
                            }
                        }
                        if (this.lockedOrResumes.size() > 0) {
                            Iterator it = this.lockedOrResumes.iterator();
                            while (it.hasNext()) {
                                this.loader.taskQueue.add(new StringIdTask((String) it.next(), 6));
                            }
                        }
                        if (!this.loader.released) {
                            this.loader.loadMovies();
                            return;
                        }
                        return;
                    }
                    // This call is made whether or not the loader has been released, unlike the
                    // null-body branch below.
                    this.loader.loadLiveStreamsByCategory();
                    return;
                } else if (!this.loader.released) {
                    this.loader.loadLiveStreamsByCategory();
                    return;
                } else {
                    return;
                }
            case 2:
                if (response.body() != null) {
                    this.loader.retryCount = 0;
                    // A null body skips only the queued tasks; the chain still moves on to
                    // per-category movies.
                    this.loader.taskQueue.add(new ResponseTask(response, 2));
                    if (this.favoriteNames.size() > 0) {
                        Iterator it = this.favoriteNames.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 7));
                        }
                    }
                    if (this.lockedOrResumes.size() > 0) {
                        Iterator it = this.lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 8));
                        }
                    }
                }
                if (!this.loader.released) {
                    this.loader.loadMoviesByCategory();
                    return;
                }
                return;
            case 3:
                if (response.body() != null) {
                    this.loader.retryCount = 0;
                    this.loader.taskQueue.add(new ResponseTask(response, 3));
                    if (this.favoriteNames.size() > 0) {
                        Iterator it = this.favoriteNames.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 9));
                        }
                    }
                    if (this.lockedOrResumes.size() > 0) {
                        Iterator it = this.lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            // Movie resume entries are queued as ResumeTask with code 1 here and
                            // with code 2 in the per-category movie step.
                            this.loader.taskQueue.add(new ResumeTask((ResumeModel) it.next(), 1));
                        }
                    }
                }
                if (!this.loader.released) {
                    this.loader.loadSeries();
                    return;
                }
                return;
            case 4:
                if (response.body() != null) {
                    this.loader.retryCount = 0;
                    this.loader.taskQueue.add(new ResponseTask(response, 4));
                    if (this.favoriteNames.size() > 0) {
                        Iterator it = this.favoriteNames.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 10));
                        }
                    }
                    if (this.lockedOrResumes.size() > 0) {
                        Iterator it = this.lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new ResumeTask((ResumeModel) it.next(), 2));
                        }
                    }
                }
                if (!this.loader.released) {
                    this.loader.loadSeriesByCategory();
                    return;
                }
                return;
            default:
                if (response.body() != null) {
                    // The full series list takes ResponseTask index 5, the last step of the full
                    // chain, and then loading finishes.
                    this.loader.taskQueue.add(new ResponseTask(response, 5));
                    if (this.favoriteNames.size() > 0) {
                        Iterator it = this.favoriteNames.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 11));
                        }
                    }
                    if (this.lockedOrResumes.size() > 0) {
                        Iterator it = this.lockedOrResumes.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.addWithListener(new SeriesTask((ResumeSeriesModel) it.next(), 2), null);
                        }
                    }
                }
                if (!this.loader.released) {
                    this.loader.finish(true);
                    return;
                }
                return;
        }
    }
}

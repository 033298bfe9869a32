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
    public final List models, stringIds;

    public LoadCallback(ContentLoader loader, List stringIds, List models, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.stringIds = stringIds;
        this.models = models;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (mode) {
            case 0:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader = this.loader;
                        contentLoader.retryCount++;
                        contentLoader.loadSeriesByCategory();
                        return;
                    }
                    this.loader.finish(true);
                    return;
                }
                return;
            case 1:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader2 = this.loader;
                        contentLoader2.retryCount++;
                        contentLoader2.loadLiveStreams();
                        return;
                    }
                    this.loader.loadLiveStreamsByCategory();
                    return;
                }
                return;
            case 2:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader3 = this.loader;
                        contentLoader3.retryCount++;
                        contentLoader3.loadLiveStreamsByCategory();
                        return;
                    }
                    this.loader.loadMoviesByCategory();
                    return;
                }
                return;
            case 3:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader4 = this.loader;
                        contentLoader4.retryCount++;
                        contentLoader4.loadMovies();
                        return;
                    }
                    this.loader.loadSeries();
                    return;
                }
                return;
            case 4:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader5 = this.loader;
                        contentLoader5.retryCount++;
                        contentLoader5.loadMoviesByCategory();
                        return;
                    }
                    this.loader.loadSeriesByCategory();
                    return;
                }
                return;
            default:
                if (!this.loader.released) {
                    if (this.loader.retryCount < 2) {
                        ContentLoader contentLoader6 = this.loader;
                        contentLoader6.retryCount++;
                        contentLoader6.loadSeries();
                        return;
                    }
                    this.loader.finish(true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                if (response.body() != null) {
                    this.loader.taskQueue.add(new ResponseTask(response, 0));
                    if (this.stringIds.size() > 0) {
                        Iterator it = this.stringIds.iterator();
                        while (it.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it.next(), 4));
                        }
                    }
                    if (this.models.size() > 0) {
                        Iterator it2 = this.models.iterator();
                        while (it2.hasNext()) {
                            this.loader.taskQueue.addWithListener(new SeriesTask((ResumeSeriesModel) it2.next(), 1), null);
                        }
                    }
                }
                if (!this.loader.released) {
                    this.loader.finish(true);
                    return;
                }
                return;
            case 1:
                if (response.body() != null) {
                    this.loader.retryCount = 0;
                    if (((List) response.body()).size() > 0) {
                        this.loader.taskQueue.add(new ResponseTask(response, 1));
                        if (this.stringIds.size() > 0) {
                            Iterator it3 = this.stringIds.iterator();
                            while (it3.hasNext()) {
                                this.loader.taskQueue.add(new StringIdTask((String) it3.next(), 5));
                            }
                        }
                        if (this.models.size() > 0) {
                            Iterator it4 = this.models.iterator();
                            while (it4.hasNext()) {
                                this.loader.taskQueue.add(new StringIdTask((String) it4.next(), 6));
                            }
                        }
                        if (!this.loader.released) {
                            this.loader.loadMovies();
                            return;
                        }
                        return;
                    }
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
                    this.loader.taskQueue.add(new ResponseTask(response, 2));
                    if (this.stringIds.size() > 0) {
                        Iterator it5 = this.stringIds.iterator();
                        while (it5.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it5.next(), 7));
                        }
                    }
                    if (this.models.size() > 0) {
                        Iterator it6 = this.models.iterator();
                        while (it6.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it6.next(), 8));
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
                    if (this.stringIds.size() > 0) {
                        Iterator it7 = this.stringIds.iterator();
                        while (it7.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it7.next(), 9));
                        }
                    }
                    if (this.models.size() > 0) {
                        Iterator it8 = this.models.iterator();
                        while (it8.hasNext()) {
                            this.loader.taskQueue.add(new ResumeTask((ResumeModel) it8.next(), 1));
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
                    if (this.stringIds.size() > 0) {
                        Iterator it9 = this.stringIds.iterator();
                        while (it9.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it9.next(), 10));
                        }
                    }
                    if (this.models.size() > 0) {
                        Iterator it10 = this.models.iterator();
                        while (it10.hasNext()) {
                            this.loader.taskQueue.add(new ResumeTask((ResumeModel) it10.next(), 2));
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
                    this.loader.taskQueue.add(new ResponseTask(response, 5));
                    if (this.stringIds.size() > 0) {
                        Iterator it11 = this.stringIds.iterator();
                        while (it11.hasNext()) {
                            this.loader.taskQueue.add(new StringIdTask((String) it11.next(), 11));
                        }
                    }
                    if (this.models.size() > 0) {
                        Iterator it12 = this.models.iterator();
                        while (it12.hasNext()) {
                            this.loader.taskQueue.addWithListener(new SeriesTask((ResumeSeriesModel) it12.next(), 2), null);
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

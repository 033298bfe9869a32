/*
 * Declares the HTTP endpoints that the Retrofit client from ApiFactory calls. Most go to one PHP
 * script with a fixed action query plus username and password; three take a full URL instead. Each
 * method returns a Call that is parsed by the Gson converter into the given model type.
 */
package app.dispatch;

import com.elsatec.player.models.CastResponse;
import com.elsatec.player.models.CatchUpEpgResponse;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.InfoSerie;
import com.elsatec.player.models.LoginResponse;
import com.elsatec.player.models.MovieCreditResponse;
import com.elsatec.player.models.MovieInfoResponse;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;
import com.elsatec.player.models.TMDBVideoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StreamApi {
    /**
     * Retrofit adds the annotated queries after the fixed action: for example, user u and password
     * p give /player_api.php?action=get_vod_categories&username=u&password=p.
     */
    @GET("/player_api.php?action=get_vod_categories")
    Call<List<CategoryModel>> getVodCategories(@Query("username") String username, @Query("password") String password);

    /**
     * The stream id is sent as a string query value named stream_id, after the credentials.
     */
    @GET("/player_api.php?action=get_short_epg")
    Call<CatchUpEpgResponse> getShortEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    @GET("/player_api.php?action=get_series_categories")
    Call<List<CategoryModel>> getSeriesCategories(@Query("username") String username, @Query("password") String password);

    /**
     * Returns the same response type as get_short_epg and takes the same parameters; only the
     * action name differs.
     */
    @GET("/player_api.php?action=get_simple_data_table")
    Call<CatchUpEpgResponse> getSimpleDataTable(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    @GET("/player_api.php?action=get_series_info")
    Call<InfoSerie> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

    /**
     * With no action, the script gets only the credentials, and the reply is parsed as a login
     * result.
     */
    @GET("/player_api.php?")
    Call<LoginResponse> login(@Query("username") String username, @Query("password") String password);

    @GET
    Call<MovieCreditResponse> getMovieCredits(@Url String url);

    @GET("/player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> getVodStreams(@Query("username") String username, @Query("password") String password);

    /**
     * The category_id=* value is fixed in the path, so each of these variants differs from its
     * plain list call only by that parameter.
     */
    @GET("/player_api.php?action=get_vod_streams&category_id=*")
    Call<List<MovieModel>> getVodStreamsByCategory(@Query("username") String username, @Query("password") String password);

    @GET("/player_api.php?action=get_live_streams&category_id=*")
    Call<List<EPGChannel>> getLiveStreamsByCategory(@Query("username") String username, @Query("password") String password);

    @GET
    Call<CastResponse> getCast(@Url String url);

    @GET("/player_api.php?action=get_series&category_id=*")
    Call<List<SeriesModel>> getSeriesByCategory(@Query("username") String username, @Query("password") String password);

    @GET("/player_api.php?action=get_series")
    Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

    /**
     * The vod_id value goes as text, so the caller must turn a numeric id into a string.
     */
    @GET("/player_api.php?action=get_vod_info")
    Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

    @GET("/player_api.php?action=get_live_categories")
    Call<List<CategoryModel>> getLiveCategories(@Query("username") String username, @Query("password") String password);

    @GET("/player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> getLiveStreams(@Query("username") String username, @Query("password") String password);

    @GET
    Call<TMDBVideoResponse> getTmdbVideos(@Url String url);
}

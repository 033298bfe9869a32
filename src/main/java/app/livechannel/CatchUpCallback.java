/*
 * Routes a Retrofit catch-up EPG result to one of two mobile activity classes, chosen by type. A
 * non-empty listing is passed to showCatchUp and then stored in that activity's catchUpList.
 * Failure, a null body or no listings passes null instead. The target is held as Object and cast
 * on each callback, so a target that does not match type fails only when a response arrives.
 */
package app.livechannel;

import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchUpEpgResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a mobile live screen's short-EPG request: shows its catch-up list.
 */
public class CatchUpCallback implements Callback {
    /**
     * 0 casts target to LiveChannelMobileActivity, and any other value casts it to
     * LiveMobileActivity.
     */
    public final int type;
    /**
     * Not checked against type here, so a mismatch surfaces as ClassCastException inside onFailure
     * or onResponse.
     */
    public final Object target;

    public CatchUpCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Type 0 targets LiveChannelMobileActivity, and every other type is cast to
        // LiveMobileActivity.
        switch (type) {
            case 0: {
                LiveChannelMobileActivity liveMobileChannelActivity = (LiveChannelMobileActivity) this.target;
                // A network failure gives the same null as an empty listing, so the screen cannot
                // tell the two apart.
                liveMobileChannelActivity.showCatchUp(null);
                return;
            }
            default: {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.target;
                liveMobileActivity.showCatchUp(null);
                return;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Same split as onFailure. The two branches differ only in the activity class they cast
        // to.
        switch (type) {
            case 0: {
                LiveChannelMobileActivity liveMobileChannelActivity = (LiveChannelMobileActivity) this.target;
                // A null body, null list or empty list shows null and leaves catchUpList
                // unchanged. A list is shown before it is stored.
                if (response.body() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings().size() > 0) {
                    List<CatchUpEpg> epg_listings = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    liveMobileChannelActivity.showCatchUp(epg_listings);
                    // While showCatchUp runs, catchUpList still holds its earlier value.
                    liveMobileChannelActivity.catchUpList = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    return;
                }
                liveMobileChannelActivity.showCatchUp(null);
                return;
            }
            default: {
                LiveMobileActivity liveMobileActivity = (LiveMobileActivity) this.target;
                // Each of the three checks reads the body again, as in the type 0 branch.
                if (response.body() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings().size() > 0) {
                    List<CatchUpEpg> epg_listings = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    liveMobileActivity.showCatchUp(epg_listings);
                    liveMobileActivity.catchUpList = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    return;
                }
                liveMobileActivity.showCatchUp(null);
                return;
            }
        }
    }
}

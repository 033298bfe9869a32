package app.helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    // The first stored object of the class whose field equals value, or null.
    public static <E extends RealmObject> E findFirst(Realm realm, Class<E> clazz, String field, String value) {
        return realm.where(clazz).equalTo(field, value).findFirst();
    }

    /**
     * Keeps the objects whose boolean flagField is set and whose field contains the lower-cased
     * text; casing 1 matches case-sensitively, 2 ignores case.
     */
    public static void applySearch(RealmQuery query, String flagField, String text, String field, int casing) {
        query.equalTo(flagField, true);
        query.contains(field, text.toLowerCase(), casing == 1 ? Case.SENSITIVE : Case.INSENSITIVE);
    }

    // A transaction of the fragment manager.
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager host) {
        return fragmentManager.beginTransaction();
    }

    // Removes a fragment that is already shown, instead of showing a second one, and commits.
    public static void removeFragment(FragmentTransaction transaction, Fragment fragment, boolean allowStateLoss) {
        transaction.remove(fragment);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    // Tells that the stream has no subtitle track (duration: Toast.LENGTH_SHORT or LENGTH_LONG).
    public static void showNoSubtitle(com.elsatec.player.models.WordModels words, android.content.Context context, int duration) {
        android.widget.Toast.makeText(context, words.getNo_subtitle(), duration).show();
    }

    // Inflates a layout resource into parent, attached or not (the adapters' view holders).
    public static android.view.View inflate(android.view.ViewGroup parent, int layoutId, android.view.ViewGroup root, boolean attach) { return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach); }
}

package app.player.engine;

import app.storage.ActionCallback;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.elsatec.player.models.SeriesModel;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * One class serves many callback interfaces. No method branches on type; each method casts
 * target to the one type it needs, so a target of the wrong type throws ClassCastException.
 */
public final class ValueCallback implements Realm.Transaction, Realm.Transaction.OnSuccess {
    public final int type;
    public final Object target;

    public ValueCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        {
            ArrayList arrayList = (ArrayList) this.target;
            realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
            // The SeriesModel call and this insert run in one Realm transaction, so they commit
            // together or not at all.
            realm.insert(arrayList);
        }
    }

    public boolean commitContent(InputContentInfoCompat contentInfo, int i, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        // On API 25+ with bit 1 of i set, permission is requested before anything else. If that
        // request throws, the insert is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.unwrap();
            // The caller's bundle is copied, not modified. A null bundle gets a fresh one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat info = contentInfo;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        // True only when performReceiveContent returns null, meaning nothing was left unconsumed.
        return ViewCompat.performReceiveContent(appCompatEditText, builder.build()) == null;
    }

    @Override // io.realm.Realm.Transaction.OnSuccess
    public void onSuccess() {
        ((ActionCallback) this.target).run();
    }
}

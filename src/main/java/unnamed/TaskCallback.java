package unnamed;

import android.widget.RelativeLayout;

import com.jalnotia.adverts.ADS.AdManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;

/**
 * Two roles share one class. kind chooses the close action, and then() always treats target as a
 * ConfigFetcher.
 */
public final class TaskCallback implements dh, AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        // Kind 1 expects a PermissionOverlay and removes its dialog layout only if one exists.
        // Every other kind expects a GarteLorSetGarteLorActivity and finishes it. A mismatched
        // target throws ClassCastException.
        switch (this.kind) {
            case 1:
                GarteLorLockScreenAppActivity lockActivity = ((GarteLorLockScreenAppActivity.PermissionOverlay) this.target).activity;
                RelativeLayout relativeLayout = lockActivity.permissionDialogLayout;
                if (relativeLayout != null) {
                    lockActivity.windowManager.removeView(relativeLayout);
                    return;
                }
                return;
            default:
                GarteLorSetGarteLorActivity activity = (GarteLorSetGarteLorActivity) this.target;
                int code = GarteLorSetGarteLorActivity.zeroCode;
                activity.finish();
                return;
        }
    }

    public TaskCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object then(dw0 task) {
        ConfigFetcher configFetcher = (ConfigFetcher) this.target;
        configFetcher.getClass();
        boolean success = true;
        // When task.n() is false, nothing is cleared and false is returned. Otherwise the cache
        // and the file are each cleared under their own lock, before any parsing.
        if (task.n()) {
            se cache = configFetcher.c;
            synchronized (cache) {
                cache.c = (pq1) TaskSourceHelper.d(null);
            }
            ye storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            if (task.k() != null) {
                JSONArray array = ((te) task.k()).d;
                if (configFetcher.a != null) {
                    try {
                        // Parsing runs only when a listener a exists. JSON or p errors are
                        // swallowed, and the result stays true.
                        List<Map<String, String>> list = ConfigFetcher.b(array);
                        configFetcher.a.c(list);
                    } catch (JSONException | p unused) {
                    }
                }
            }
        } else {
            success = false;
        }
        return Boolean.valueOf(success);
    }
}

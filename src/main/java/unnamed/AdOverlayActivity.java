/*
 * zzk ignores its bundle: it passes a fixed message to vk1.a, sets z to 4 and calls finish on g.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class AdOverlayActivity extends AdOverlayBase {

    @Override
    public final void zzk(Bundle bundle) {
        vk1.a("AdOverlayParcel is null or does not contain valid overlay type.");
        z = 4;
        g.finish();
    }

    public AdOverlayActivity(Activity activity) {
        super(activity);
    }
}

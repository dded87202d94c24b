/*
 * Builds a view's accessibility node through the default delegate, then removes any collection
 * info that step put there.
 */
package unnamed;

import android.view.View;

public final class AccessibilityNodeInitializer extends ViewAccessibilityDelegate {
    @Override
    public final void initializeNodeInfo(View animationView, NodeInfoWrapper annView) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(animationView, annView.info);
        annView.setCollectionInfo(null);
    }
}

/*
 * Inflates the small native banner layout into a slot and fills it from an Audience Network native
 * banner ad. Background, button and text colours come from ad config values, and the title and
 * call-to-action are registered for clicks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import gartelor.pin.pattern.screen.R;

/**
 * Binds an Audience Network native banner into a banner slot, in the small native layout, coloured
 * from the ad config like FbNativeAdBinder's small layout.
 */
public final class NativeBannerBinder {
    public final Context context;

    public NativeBannerBinder(Context context) {
        this.context = context;
    }

    public final void bind(NativeBannerAd ad, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        // The layout is inflated with no parent, so it gets its layout params only when it is
        // added to the container below.
        NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(context).inflate(R.layout.fb_small_native_banner, null);
        // Clearing the container first keeps a single ad view in the slot when bind runs more than
        // once.
        container.removeAllViews();
        container.addView(adLayout);
        // Drops any earlier view registration of this ad before it is registered on the new layout
        // at the end of the method.
        ad.unregisterView();
        LinearLayout adChoices = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
        adChoices.removeAllViews();
        // The AdChoices view goes at index 0 of its freshly emptied container.
        adChoices.addView(new AdOptionsView(context, ad, adLayout), 0);
        MediaView icon = (MediaView) adLayout.findViewById(R.id.native_ad_icon);
        TextView title = (TextView) adLayout.findViewById(R.id.native_ad_title);
        TextView socialContext = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
        TextView body = (TextView) adLayout.findViewById(R.id.native_ad_body);
        TextView sponsored = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
        TextView callToAction = (TextView) adLayout.findViewById(R.id.native_ad_call_to_action);
        ((CardView) adLayout.findViewById(R.id.btn)).setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(context, "btn_bg_color")));
        // Color.parseColor throws if a config value is not a parsable colour string such as
        // "#RRGGBB".
        adLayout.setBackgroundColor(Color.parseColor(AdConfigHelper.getValue(context, "bg_color")));
        TaskExecutor.applyTextColor(context, "btn_text_color", callToAction);
        TaskExecutor.applyTextColor(context, "text_color", title);
        TaskExecutor.applyTextColor(context, "text_color", socialContext);
        TaskExecutor.applyTextColor(context, "text_color", body);
        TaskExecutor.applyTextColor(context, "text_color", sponsored);
        title.setText(ad.getAdvertiserName());
        socialContext.setText(ad.getAdSocialContext());
        body.setText(ad.getAdBodyText());
        sponsored.setText(ad.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when
        // there is no call to action.
        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(ad.getAdCallToAction());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        // Only the title and the call-to-action take clicks; the MediaView is passed in as the
        // ad's icon view.
        ad.registerViewForInteraction(adLayout, icon, clickableViews);
    }
}

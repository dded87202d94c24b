/*
 * Builds Audience Network native ad views inside a given container and styles them from the remote
 * ad config. inflateNativeAd picks a layout by size name, adds it to the container and makes the
 * container visible; the medium and default layouts share bindAdViews, while the small layout
 * repeats those steps inline with no media view. Both paths unregister the ad, place an
 * AdOptionsView, colour the button, texts and background from the advertsSdk preferences, fill in
 * the ad's texts and register the layout for clicks. host is cast to Context at every use, so it
 * must be one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import gartelor.pin.pattern.screen.R;

/**
 * Inflates an Audience Network native ad layout into a container; host is the Context for the ad
 * layouts.
 */
public final class FbNativeAdBinder {

    /**
     * Declared as Object but cast to Context on each use; any other object makes those casts throw
     * ClassCastException.
     */
    public Object host;

    public FbNativeAdBinder(Object host) {
        this.host = host;
    }

    /**
     * "small" binds its layout inline, "medium" uses fb_native_meduim, and any other value uses
     * fb_native. A null size throws. Each call adds another layout to viewgroup and keeps the
     * children it already has.
     */
    public final void inflateNativeAd(NativeAd ad, ViewGroup viewgroup, String str2) {
        NativeAdLayout inflateLayout;
        // The size name is matched exactly and with case; "Small" falls through to the default
        // fb_native layout.
        if (str2.equals("small")) {
            Log.i("TAG", "FB_NativeAd: ");
            // The container is made visible on every path, so a container hidden earlier shows the
            // ad.
            viewgroup.setVisibility(View.VISIBLE);
            // Inflated with no parent, so the XML root's layout parameters are not applied;
            // addView then gives it the container's default parameters.
            NativeAdLayout fbAdLayout = (NativeAdLayout) LayoutInflater.from((Context)host).inflate(R.layout.fb_small_native_banner, null);
            viewgroup.addView(fbAdLayout);
            // Unregisters first, so the ad is not still bound to a view from an earlier call.
            ad.unregisterView();
            LinearLayout linearLayout = (LinearLayout) fbAdLayout.findViewById(R.id.ad_choices_container);
            // The options view is built for this ad and layout; clearing ad_choices_container
            // first leaves it as that container's only child.
            AdOptionsView adOptionsView = new AdOptionsView((Context)host, ad, fbAdLayout);
            linearLayout.removeAllViews();
            linearLayout.addView(adOptionsView, 0);
            MediaView nativeAdIcon = (MediaView) fbAdLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) fbAdLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) fbAdLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) fbAdLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) fbAdLayout.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = (TextView) fbAdLayout.findViewById(R.id.native_ad_call_to_action);
            NativeAdLayout native_ad_unit = (NativeAdLayout) fbAdLayout.findViewById(R.id.ad_unit);
            ((CardView) fbAdLayout.findViewById(R.id.btn)).setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue((Context)host, "btn_bg_color")));
            // applyTextColor takes a config key and a view: the call to action uses btn_text_color
            // and every other text uses text_color.
            TaskExecutor.applyTextColor((Context)host, "btn_text_color", nativeAdCallToAction);
            TaskExecutor.applyTextColor((Context)host, "text_color", sponsoredLabel);
            TaskExecutor.applyTextColor((Context)host, "text_color", nativeAdBody);
            TaskExecutor.applyTextColor((Context)host, "text_color", nativeAdSocialContext);
            TaskExecutor.applyTextColor((Context)host, "text_color", nativeAdTitle);
            // The ad unit's background takes bg_color, the same key bindAdViews uses.
            native_ad_unit.setBackgroundColor(Color.parseColor(AdConfigHelper.getValue((Context)host, "bg_color")));
            // The title view shows the advertiser name.
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdBody.setText(ad.getAdBodyText());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            // The button keeps its space when there is no call to action.
            nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            // The text is set even when the button is hidden.
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(nativeAdTitle);
            arrayList.add(nativeAdCallToAction);
            // The small layout registers with the icon alone and no media view. The title and the
            // call-to-action are the only clickable views.
            ad.registerViewForInteraction(fbAdLayout, nativeAdIcon, arrayList);
        } else if (str2.equals("medium")) {
            viewgroup.setVisibility(View.VISIBLE);
            // Inflated without a parent, then added, and bound by the same code as the default
            // layout.
            inflateLayout = (NativeAdLayout) LayoutInflater.from((Context) host).inflate(R.layout.fb_native_meduim, null);
            viewgroup.addView(inflateLayout);
            // bindAdViews looks up the same view ids in either layout, so both layouts must
            // contain every id it reads, or the casts and setters fail on a missing view.
            bindAdViews(ad, inflateLayout);
        } else {
            viewgroup.setVisibility(View.VISIBLE);
            inflateLayout = (NativeAdLayout) LayoutInflater.from((Context) host).inflate(R.layout.fb_native, null);
            viewgroup.addView(inflateLayout);
            bindAdViews(ad, inflateLayout);
        }
    }

    /**
     * Shared by the medium and default layouts: wires a layout already added to the container to
     * the ad, using the same view ids and config keys as the small path plus native_ad_media.
     */
    public final void bindAdViews(NativeAd ad, NativeAdLayout inflateLayout) {
        // Comes before registerViewForInteraction at the end, so the ad ends up bound only to this
        // new layout.
        ad.unregisterView();
        LinearLayout linearLayout = (LinearLayout) inflateLayout.findViewById(R.id.ad_choices_container);
        // The options view needs both the ad and the layout it sits in; removeAllViews leaves it
        // as the only child of ad_choices_container.
        AdOptionsView adOptionsView = new AdOptionsView((Context) host, ad, inflateLayout);
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        MediaView nativeAdIcon = (MediaView) inflateLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) inflateLayout.findViewById(R.id.native_ad_title);
        // Unlike the small layout, these layouts also hold a MediaView for the ad's main creative.
        MediaView nativeAdMedia = (MediaView) inflateLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) inflateLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) inflateLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) inflateLayout.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = (TextView) inflateLayout.findViewById(R.id.native_ad_call_to_action);
        // btn is a CardView whose background, not its text, takes btn_bg_color.
        CardView btn = (CardView) inflateLayout.findViewById(R.id.btn);
        NativeAdLayout native_ad_unit = (NativeAdLayout) inflateLayout.findViewById(R.id.ad_unit);
        // Color.parseColor throws IllegalArgumentException when the config value is not a color
        // string.
        btn.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue((Context) host, "btn_bg_color")));
        TaskExecutor.applyTextColor((Context) host, "btn_text_color", nativeAdCallToAction);
        TaskExecutor.applyTextColor((Context) host, "text_color", sponsoredLabel);
        TaskExecutor.applyTextColor((Context) host, "text_color", nativeAdBody);
        TaskExecutor.applyTextColor((Context) host, "text_color", nativeAdSocialContext);
        TaskExecutor.applyTextColor((Context) host, "text_color", nativeAdTitle);
        native_ad_unit.setBackgroundColor(Color.parseColor(AdConfigHelper.getValue((Context) host, "bg_color")));
        // Each text comes straight from the ad; a null value leaves its view empty.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The medium and large layouts register both the media view and the icon.
        ad.registerViewForInteraction(inflateLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}

/*
 * Fills a container with one AdMob native ad view built from one of three layouts chosen by a size
 * string: small, medium, or full for any other value. Each path inflates the layout, empties the
 * container, adds the view, registers the asset views on the NativeAdView and colours them from
 * AdConfigHelper keys. It then fills the headline, body, call to action, icon and rating, and
 * finally hands the ad to setNativeAd. The small path does this inline, while the other two share
 * bindNativeAdView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import gartelor.pin.pattern.screen.R;

/**
 * Inflates a native-ad layout into a container and fills it from an AdMob NativeAd. Colours come
 * from AdConfigHelper keys.
 */
public final class NativeAdBinder {
    /**
     * Used for inflation and as the context for every AdConfigHelper and TaskExecutor colour
     * lookup.
     */
    public Context context;

    public NativeAdBinder(Context context) {
        this.context = context;
    }

    public final void bindNativeAd(NativeAd nativeAd, ViewGroup viewGroup, String str) {
        // str must not be null, since equals is called on it. Matching is case-sensitive, so
        // "Small" takes the full-layout branch.
        if (str.equals("small")) {
            viewGroup.setVisibility(View.VISIBLE);
            // The view is inflated without a parent, so the layout root's own layout parameters
            // are not applied, and the container supplies its defaults when the view is added.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(this.context).inflate(R.layout.admob_small_native, null);
            // Clearing first keeps exactly one ad in the container, so calling this again replaces
            // the earlier ad view.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            // In the small layout the background must be a ConstraintLayout, while the other
            // layouts cast it to RelativeLayout. A mismatch throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) adView.findViewById(R.id.background);
            CardView cardView = (CardView) adView.findViewById(R.id.btn);
            TextView callToActionText = (TextView) adView.findViewById(R.id.ad_call_to_action);
            TextView headlineText = (TextView) adView.findViewById(R.id.ad_headline);
            TextView bodyText = (TextView) adView.findViewById(R.id.ad_body);
            // Each key's value must be a colour string that Color.parseColor accepts, such as
            // #RRGGBB. Otherwise parseColor throws IllegalArgumentException before any text is
            // set.
            constraintLayout.setBackgroundColor(Color.parseColor(AdConfigHelper.getValue(this.context, "bg_color")));
            cardView.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(this.context, "btn_bg_color")));
            TaskExecutor.applyTextColor(this.context, "btn_text_color", callToActionText);
            TaskExecutor.applyTextColor(this.context, "text_color", headlineText);
            bodyText.setTextColor(Color.parseColor(AdConfigHelper.getValue(this.context, "text_color")));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // A missing body, call to action or rating becomes INVISIBLE, so its space stays
            // reserved. A missing icon instead becomes GONE and gives up its space.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // This is called after every asset view is registered and filled, so the ad is
            // attached to the complete view.
            adView.setNativeAd(nativeAd);
        } else if (str.equals("medium")) {
            // The medium and full branches differ only in the inflated layout and in the mode
            // string passed to bindNativeAdView.
            viewGroup.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(this.context).inflate(R.layout.admob_nativemedium, null);
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            bindNativeAdView(nativeAd, adView, "medium");
        } else {
            viewGroup.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(this.context).inflate(R.layout.admob_native, null);
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            bindNativeAdView(nativeAd, adView, "full");
        }
    }

    /**
     * Registers and fills the asset views of an already inflated NativeAdView. Unlike the small
     * path, it also registers a MediaView from ad_media. The call-to-action card colour and text
     * colour are applied only in full mode, so medium keeps the layout's own button colours.
     */
    @SuppressLint({"WrongConstant"})
    public final void bindNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView, String str) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView((TextView) nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        // Both the medium and full layouts must use a RelativeLayout with the id background.
        RelativeLayout relativeLayout = (RelativeLayout) nativeAdView.findViewById(R.id.background);
        CardView cardView = (CardView) nativeAdView.findViewById(R.id.btn);
        TextView callToActionText = (TextView) nativeAdView.findViewById(R.id.ad_call_to_action);
        TextView headlineText = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        TextView bodyText = (TextView) nativeAdView.findViewById(R.id.ad_body);
        relativeLayout.setBackgroundColor(Color.parseColor(AdConfigHelper.getValue(this.context, "bg_color")));
        // Any str other than exactly "full", including "medium", skips the button colouring. A
        // null str throws NullPointerException here.
        if (str.contentEquals("full")) {
            cardView.setCardBackgroundColor(Color.parseColor(AdConfigHelper.getValue(this.context, "btn_bg_color")));
            TaskExecutor.applyTextColor(this.context, "btn_text_color", callToActionText);
        }
        // The headline colour goes through TaskExecutor.applyTextColor, while the body colour is
        // parsed here from the same text_color key.
        TaskExecutor.applyTextColor(this.context, "text_color", headlineText);
        bodyText.setTextColor(Color.parseColor(AdConfigHelper.getValue(this.context, "text_color")));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }
}

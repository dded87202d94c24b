/*
 * Binds a list of GarteLorItem to rows inflated from row_horizontal_category_list, each showing a
 * progress ring, a download icon and a Glide-loaded thumbnail. onCreateViewHolder builds a
 * CategoryViewHolder that looks up its three views once. onBindViewHolder sets their visibility
 * from the item's flags and attaches a click listener that asks AdManager for an interstitial,
 * passing a CategoryItemAdCallback that carries the item and holder. The items list is held by
 * reference, so its size and contents at bind time decide what is shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnotia.adverts.ADS.AdManager;

import java.util.List;
import java.util.Random;

import gartelor.pin.pattern.screen.Appdata.utils.CircleProgressView;
import gartelor.pin.pattern.screen.R;

/**
 * Adapter for a horizontal row of GarteLorItem entries. Each row shows the download state and a
 * thumbnail. A tap shows an interstitial ad first and passes the item on afterwards.
 */
public final class HorizontalCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<GarteLorItem> items;
    public final Activity context;

    /**
     * There are eight placeholder colours. Each bind picks one with nextInt(8), an index from 0 to
     * 7, so a row may show a different placeholder colour each time it is rebound.
     */
    public final ColorDrawable[] placeholderColors = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))
    };

    public HorizontalCategoryAdapter(Activity activity, List<GarteLorItem> items) {
        this.activity = activity;
        this.items = items;
        context = activity;
    }

    /**
     * The holder must be a CategoryViewHolder created by onCreateViewHolder. An item that is downloading takes
     * precedence over one that is downloaded.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int adapterPosition) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        final GarteLorItem item = items.get(adapterPosition);
        if (item.isDownloading) {
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.progressView.setProgress(item.progress);
        } else {
            viewHolder.progressView.setVisibility(View.GONE);
            // When the item is not downloading, the icon is hidden once the item is downloaded and
            // shown otherwise. For example, isDownloading false and isDownloaded false shows the
            // icon with no ring.
            if (item.isDownloaded) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
            } else {
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            }
        }
        // A new listener replaces the one set at the previous bind, so a recycled row acts on the
        // item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.getInstance(context).showInterstitialAd(context, new CategoryItemAdCallback(HorizontalCategoryAdapter.this, item, viewHolder));
            }
        });
        // The thumbnail is loaded with Glide tied to the activity, and the randomly picked
        // placeholder shows until thumbnailUrl has loaded.
        Glide.with(activity).load(items.get(adapterPosition).thumbnailUrl).apply(RequestOptions.placeholderOf(placeholderColors[new Random().nextInt(placeholderColors.length)])).into(viewHolder.frameImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal_category_list, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public ImageView frameImage;
        public CircleProgressView progressView;

        public CategoryViewHolder(View view) {
            super(view);
            frameImage = (ImageView) view.findViewById(R.id.ivHorizontalFrame);
            downloadIcon = (ImageView) view.findViewById(R.id.ivDownLoad);
            progressView = (CircleProgressView) view.findViewById(R.id.downloadProgress);
        }
    }
}

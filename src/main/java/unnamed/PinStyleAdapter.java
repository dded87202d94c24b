/*
 * RecyclerView adapter with one row per drawable id in styleIds. The chosen style lives in the
 * style activity's selectedIndex, not in the adapter: binding reads it to show the check overlay,
 * and a tap writes to it and rebinds the rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorPinLockStyleActivity;
import gartelor.pin.pattern.screen.R;

/**
 * Grid of keypad button styles. A tap marks the style and writes its position to the screen's
 * selectedIndex, which Apply stores.
 */
public final class PinStyleAdapter extends RecyclerView.Adapter<PinStyleAdapter.StyleHolder> {
    /** Implemented by the keypad style screen, whose selectedIndex the adapter sets. */
    public interface Listener {
    }

    public final Context context;
    public final Integer[] styleIds;
    public final Listener listener;

    public PinStyleAdapter(Context context, Integer[] styleIds, Listener listener) {
        this.context = context;
        this.styleIds = styleIds;
        this.listener = listener;
    }

    public static final class StyleHolder extends RecyclerView.ViewHolder {
        public final ImageView styleImage;
        public final ImageView selectedImage;

        public StyleHolder(View view) {
            super(view);
            this.styleImage = (ImageView) view.findViewById(R.id.ivPinStyle);
            this.selectedImage = (ImageView) view.findViewById(R.id.ivPinStyleSelected);
        }
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleHolder(LayoutInflater.from(this.context).inflate(R.layout.row_pin_style, parent, false));
    }

    @Override
    public void onBindViewHolder(final StyleHolder holder, int position) {
        // The listener must be the style activity itself, or this cast throws ClassCastException.
        final GarteLorPinLockStyleActivity activity = (GarteLorPinLockStyleActivity) this.listener;
        holder.styleImage.setImageResource(this.styleIds[position]);
        // Only the row whose position equals selectedIndex shows the check; a selectedIndex
        // outside 0..length-1 shows none.
        holder.selectedImage.setVisibility(activity.selectedIndex == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current adapter position is read at tap time instead of the bound
                // position, which can be stale once the holder has been rebound.
                activity.selectedIndex = holder.getAdapterPosition();
                // Every row is rebound, so the old check hides and the new one shows: with
                // selectedIndex 2, tapping row 5 hides row 2's check and shows row 5's.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.styleIds.length;
    }
}

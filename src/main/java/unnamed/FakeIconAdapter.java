/*
 * RecyclerView adapter over a list of FakeIconItem that inflates row_fake_icon for each cell and
 * shows a check image on the selected one. The click handler owns the selection: it clears every
 * item's flag but the tapped one, gives the fake icon screen the tapped position, and redraws the
 * grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFakeIconActivity;
import gartelor.pin.pattern.screen.R;

/**
 * Grid of launcher icons. A tap marks that icon alone as selected and writes its position to the
 * screen's selectedIndex, which Apply uses.
 */
public final class FakeIconAdapter extends RecyclerView.Adapter<FakeIconAdapter.IconHolder> {
    /** Implemented by the fake icon screen, whose selectedIndex the adapter sets. */
    public interface Listener {
    }

    public final Context context;
    public final ArrayList<FakeIconItem> items;
    /**
     * Must be a GarteLorFakeIconActivity: the click handler casts it to set selectedIndex, and any
     * other Listener throws ClassCastException.
     */
    public final Listener listener;

    public FakeIconAdapter(Context context, ArrayList<FakeIconItem> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static final class IconHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView nameText;
        public final ImageView selectedImage;

        public IconHolder(View view) {
            super(view);
            this.iconImage = (ImageView) view.findViewById(R.id.ivFakeIcon);
            this.nameText = (TextView) view.findViewById(R.id.tvFakeIconName);
            this.selectedImage = (ImageView) view.findViewById(R.id.ivFakeIconSelected);
        }
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(this.context).inflate(R.layout.row_fake_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(final IconHolder holder, int position) {
        FakeIconItem item = this.items.get(position);
        holder.iconImage.setImageResource(item.iconRes);
        holder.nameText.setText(item.name);
        // Visibility is set both ways because holders are recycled; a holder bound earlier to a
        // selected row would otherwise keep its check mark.
        holder.selectedImage.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time rather than the bound
                // position, so it stays right after rows move; it is -1 if the row has left the
                // adapter, which clears every item.
                int index = holder.getAdapterPosition();
                for (int i = 0; i < items.size(); i++) {
                    // Exactly one item ends up selected for a valid tap: tapping the third icon
                    // gives index 2, so item 2 becomes true and all others false.
                    items.get(i).selected = i == index;
                }
                ((GarteLorFakeIconActivity) listener).selectedIndex = index;
                // The whole grid is redrawn because the old selection could be in any row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

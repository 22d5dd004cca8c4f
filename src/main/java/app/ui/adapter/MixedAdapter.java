/*
 * Shows menu entries as an endless, wrapping list of section headers and info rows, with the row
 * kind picked per item by isArea. getItemCount reports Integer.MAX_VALUE for a non-empty list.
 * Both getItemViewType and onBindViewHolder reduce the position modulo the list size to find the
 * item, so the entries repeat without end. onCreateViewHolder inflates the header layout for type
 * 0 and the info layout otherwise, and onBindViewHolder casts the holder by that same type.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.followerplus.R;

import app.client.core.model.MenuItem;

import java.util.List;

public class MixedAdapter extends RecyclerView.Adapter  {
    public List<MenuItem> items;
    public Context context;

    public MixedAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions wrap around the list, so with 5 items position 12 maps to item 2. An empty
        // list has no positions.
        int index = position % items.size();
        MenuItem item = items.get(index);
        return item.isArea ? 0 : 1;
    }

    // endless list: positions wrap around the items; none while there are no items
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mrv_area, parent, false);
            return new AreaHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_ip_rv, parent, false);
            return new InfoHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This must match the index used in getItemViewType so the holder cast below agrees with
        // the item; with 3 items, position 7 binds item 1.
        int index = position % items.size();
        MenuItem item = items.get(index);
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            ((AreaHolder)holder).areaText.setText(item.title);
        } else {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.titleText.setText(item.title);
            infoHolder.subText.setText(item.subtitle);
            infoHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnMixedItemClickListener clickListener = listener;
                }
            });
            // Title, subtitle and icon are all set on each bind because a recycled holder still
            // shows the previous item.
            infoHolder.icon.setImageResource(item.iconResId);
        }
    }

    /**
     * Header row holder, created only for view type 0.
     */
    public class AreaHolder extends RecyclerView.ViewHolder {
        public TextView areaText;

        public AreaHolder(View view) {
            super(view);
            areaText = itemView.findViewById(R.id.item_mrv_area_tv);
        }
    }

    /**
     * Info row holder, created for every type other than 0; its views come from the item_ip_rv
     * layout.
     */
    public class InfoHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subText;
        public ImageView icon;

        public InfoHolder(View view) {
            super(view);
            titleText = itemView.findViewById(R.id.item_mrv_info_tv);
            subText = itemView.findViewById(R.id.item_mrv_sub_tv);
            icon = itemView.findViewById(R.id.item_mrv_info_icon);
        }
    }



    public OnMixedItemClickListener listener;

    public interface OnMixedItemClickListener {
    }


}

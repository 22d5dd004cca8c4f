/*
 * Lists menu entries as either section headers or clickable info cards, chosen per item by its
 * isArea flag. getItemViewType maps isArea true to type 0 and false to type 1, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder recomputes the type to cast the
 * holder, so those three must agree. Card clicks reach the public listener field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.main.AnalysisFragment;

import com.dornevo.followerplus.R;

import app.client.core.model.MenuItem;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter {
    public List<MenuItem> items;
    public Context context;

    public InfoAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One row per item: position 13 uses item 13.
        int index = position;
        MenuItem item = items.get(index);
        return item.isArea ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mrv_area, parent, false);
            return new AreaItemHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.ite_mrv_info, parent, false);
            return new InfoItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position;
        MenuItem item = items.get(index);
        // The type is re-derived from the item, not from the holder class, so an item whose isArea
        // changes without a change notification would make the cast below fail.
        int type = getItemViewType(position);
        if (type == 0) {
            AreaItemHolder areaHolder = (AreaItemHolder)holder;
            areaHolder.areaText.setText(item.title);
        } else {
            InfoItemHolder infoHolder = (InfoItemHolder)holder;
            infoHolder.textView.setText(item.title);
            // The click handler captures this bind's item and index, so it reports the row as it
            // was bound; a later rebind replaces it.
            infoHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is read when the card is clicked, so it may be set after the list
                    // is shown. A null listener ignores clicks, and any non-null listener that is
                    // not an AnalysisFragment makes the cast throw ClassCastException.
                    if (listener != null) {
                        ((AnalysisFragment) listener).onItemClick(item, index);
                    }
                }
            });
            // Both the ask icon's visibility and the icon are set on every bind, since a recycled
            // holder still shows the previous item's state.
            infoHolder.askIconView.setVisibility(item.askVisible ? View.VISIBLE : View.GONE);
            infoHolder.iconView.setImageResource(item.iconResId);
        }
    }

    public class AreaItemHolder extends RecyclerView.ViewHolder {
        public TextView areaText;

        public AreaItemHolder(View view) {
            super(view);
            areaText = itemView.findViewById(R.id.item_mrv_area_tv);
        }

    }

    public class InfoItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView askIconView;
        public TextView textView;
        public CardView cardView;

        public InfoItemHolder(View view) {
            super(view);
            iconView = itemView.findViewById(R.id.item_mrv_info_icon);
            askIconView = itemView.findViewById(R.id.item_mrv_info_ask);
            textView = itemView.findViewById(R.id.item_mrv_info_tv);
            cardView = itemView.findViewById(R.id.ite_root);
        }
    }

    public OnInfoClickListener listener;
    /**
     * Marker interface with no methods; the callback actually used is
     * AnalysisFragment.onItemClick, reached by cast.
     */
    public interface OnInfoClickListener{}
}

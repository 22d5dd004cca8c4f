/*
 * Shows tag entries as rows of a title and an icon, one row per list item in order, and a click on
 * the icon opens that tag's detail. The list is held by reference. The public listener field is
 * read when the icon is clicked, so it can be assigned after binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.HashTagFragment;

import com.dornevo.followerplus.R;

import app.client.core.model.TagItem;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    public List<TagItem> items;
    public Context context;

    public TagAdapter(Context context, List<TagItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_rv, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagItem item = items.get(position);
        TagHolder tagHolder = (TagHolder) holder;
        tagHolder.textView.setText(item.title);
        ImageView iconView = tagHolder.iconView;
        iconView.setImageResource(item.iconResId);
        // Only the icon is clickable, not the whole row, and the handler captures the item bound
        // here.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be a HashTagFragment, whose openDetail is called through a
                // cast; any other non-null implementation makes the cast throw ClassCastException.
                if (listener != null) {
                    ((HashTagFragment) listener).openDetail(item);
                }
            }
        });
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView iconView;

        public TagHolder(View view) {
            super(view);
            textView = itemView.findViewById(R.id.item_tv);
            iconView = itemView.findViewById(R.id.img);
        }
    }

    public OnTagItemClickListener listener;
    public interface OnTagItemClickListener {}
}

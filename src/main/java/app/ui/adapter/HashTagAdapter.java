/*
 * Shows ranked hashtags in a RecyclerView, each row carrying a rank label and the tag text and all
 * rows using one layout. A row click goes through ItemClickListener to whatever
 * OnItemClickListener sits in the public listener field. That field is read at click time, so it
 * can be set or replaced after binding, and the item list is kept by reference.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.followerplus.R;
import com.dornevo.followerplus.widget.DefineTextView;

import app.client.core.model.TagItem;

import java.util.List;

public class HashTagAdapter extends RecyclerView.Adapter {
    public List<TagItem.HashTag> items;

    public HashTagAdapter(List<TagItem.HashTag> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View convertView = layoutInflater.inflate(R.layout.item_hash_tag_vp, parent, false);
        return new HashTagHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashTagHolder rankingHolder = (HashTagHolder) holder;
        TagItem.HashTag item = items.get(position);
        TextView titleView = rankingHolder.titleView;
        TextView textView = rankingHolder.textView;
        int index = position + 1;
        // Rank is the 1-based position with an English ordinal suffix: position 0 shows "1 st",
        // position 2 shows "3 rd", position 4 shows "5 th".
        titleView.setText(index == 1 ? "1 st" : (index == 2 ? "2 nd" : (index == 3 ? "3 rd" : index + " th")));
        textView.setText(item.text);
        // A new listener is made on every bind because holders are recycled and the row must
        // report the item now bound to it.
        rankingHolder.container.setOnClickListener(new ItemClickListener(HashTagAdapter.this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(TagItem.HashTag item);
    }
    public class HashTagHolder extends RecyclerView.ViewHolder {
        public DefineTextView titleView;
        public DefineTextView textView;
        public LinearLayout container;

        public HashTagHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_vp_title);
            textView =itemView.findViewById(R.id.tv_vp_txt);
            container = itemView.findViewById(R.id.vp_ll);
        }
    }
}

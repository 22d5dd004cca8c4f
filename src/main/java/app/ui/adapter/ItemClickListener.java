/*
 * Click handler for one hashtag row that forwards its bound item to the adapter's listener as it
 * is at click time, doing nothing if none is set.
 */
package app.ui.adapter;

import android.view.View;

import app.client.core.model.TagItem;

public class ItemClickListener implements View.OnClickListener{
    public final HashTagAdapter adapter;
    public final TagItem.HashTag item;
    public ItemClickListener(HashTagAdapter adapter,
                             TagItem.HashTag item){
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        HashTagAdapter.OnItemClickListener clickListener = adapter.listener;
        if (clickListener!=null){
            clickListener.onItemClick(item);
        }
    }
}

/*
 * Shows payment entries, each a map with a "text" value and a "resId" drawable id, as an endless
 * list that repeats the items. Positions are reduced modulo the list size on bind. getItemId
 * returns the raw position, so repeats of one entry get distinct ids.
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

import java.util.List;
import java.util.Map;

public class PaymentAdapter extends RecyclerView.Adapter {
    public List<Map<String, Object>> items;
    public Context context;

    public PaymentAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    // endless list: positions wrap around the items
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_launch_payment_rv, null);
        return new PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentHolder paymentHolder = (PaymentHolder) holder;
        // The list must not be empty, because position % 0 throws ArithmeticException; with 4
        // items, position 9 binds item 1.
        int index = position % items.size();
        Map<String, Object> item = items.get(index);
        // Each map needs a non-null "text" entry, or toString throws NullPointerException; any
        // object is accepted and shown through its toString.
        String text = item.get("text").toString();
        paymentHolder.textView.setText(text);
        // The "resId" entry must be an Integer, since the cast unboxes it and throws if the entry
        // is missing or of another type.
        int resId = (int) item.get("resId");
        paymentHolder.iconView.setImageResource(resId);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class PaymentHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView iconView;

        public PaymentHolder(View view) {
            super(view);
            textView = itemView.findViewById(R.id.item_launch_payment_tv);
            iconView = itemView.findViewById(R.id.item_launch_ing);
        }
    }

}

/*
 * RecyclerView adapter that binds each WebViewData in hlist to a row with title, URL and a fixed
 * bookmark icon. A row tap goes to clickListener.onClickType with the list and the row's current
 * adapter position. The option icon first records its height minus 10 in Utility.margin_top and
 * then calls onClickDelete with the list and the bound position. The divider is hidden only under
 * the last row.
 */
package com.lorlelix.multiscreenwebbrowser.Adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.listener.Historyclick;
import com.lorlelix.multiscreenwebbrowser.model.WebViewData;
import com.lorlelix.multiscreenwebbrowser.util.Utility;

import java.util.ArrayList;

/**
 * Bookmark list adapter. setClickListener must be called before an option icon is tapped, because
 * that handler calls clickListener without a null check.
 */
public class binderHistory extends RecyclerView.Adapter<binderHistory.MyViewHolder> {

    public ArrayList<WebViewData> hlist;
    Context context;
    public Historyclick clickListener;

    public binderHistory(Context context, ArrayList<WebViewData> hlist) {
        this.hlist = hlist;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        v = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final binderHistory.MyViewHolder holder, int position) {

        // pos keeps the position from bind time; the row click instead reads getAdapterPosition
        // when the tap happens.
        final int pos = position;
        WebViewData webViewData = hlist.get(position);
        // Both fields are concatenated with an empty string, so a null title or URL shows as the
        // text null.
        holder.tv_title.setText("" + webViewData.getTitle());
        holder.tv_url.setText("" + webViewData.getUrl());
        holder.image_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_default));

        holder.item_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same offset rule as the history list: option height minus 10 px, kept for
                // placing the popup.
                Utility.margin_top = holder.item_option.getHeight();
                Utility.margin_top = Utility.margin_top - 10;

                clickListener.onClickDelete(view, hlist, pos);
            }
        });

        // With three rows, positions 0 and 1 keep their divider and position 2 hides it; the else
        // branch is needed because a recycled holder may still carry GONE from an earlier last
        // row.
        if (position == hlist.size() - 1)
            holder.divide.setVisibility(View.GONE);
        else
            holder.divide.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {

        return hlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title, tv_url;
        TextView divide;
        ImageView image_icon;
        LinearLayout item_option;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_url = (TextView) itemView.findViewById(R.id.tv_url);
            item_option = itemView.findViewById(R.id.item_option);
            divide = itemView.findViewById(R.id.divide);
            image_icon = itemView.findViewById(R.id.image_icon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unlike the option icon handler, the row tap checks for a missing listener and then
            // does nothing.
            if (clickListener != null) {
                clickListener.onClickType(v, hlist, getAdapterPosition());
            }
        }
    }

    public void setClickListener(Historyclick clickListener) {
        this.clickListener = clickListener ;
    }
}

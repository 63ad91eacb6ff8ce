/*
 * Feeds Result.Remind items to a RecyclerView as rows showing title, message and time. Items build
 * up in mDataSet through addItems. RecyclerView asks getItemCount for the size, onCreateViewHolder
 * inflates a row and binds its TextViews, and onBindViewHolder copies the item at a position into
 * them.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.Result;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationListAdapter extends RecyclerView.Adapter<MyNotificationListAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_notification_message)
        TextView mTvNotificationMessage;
        @InjectView(R.id.tv_notification_time)
        TextView mTvNotificationTime;

        @InjectView(R.id.tv_notification_title)
        TextView tv_notification_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Starts empty, so the count is 0 before the first addItems, and it only ever grows.
     */
    private List<Result.Remind> mDataSet = new ArrayList<>();


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_notification, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Result.Remind item = mDataSet.get(position);

        holder.mTvNotificationMessage.setText(item.content);
        holder.mTvNotificationTime.setText(item.time);

        // The item's classname is shown as the row title.
        holder.tv_notification_title.setText(item.classname);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void addItems(List<Result.Remind> items) {

        L.d(items);

        // An empty list skips addAll but still notifies, and a null list fails at size().
        if (items.size() > 0) {
            mDataSet.addAll(items);
        }
        // This is a full refresh rather than a range insert, so every visible row is bound again.
        this.notifyDataSetChanged();
    }

}

/*
 * Shows a list of Result.Baby records in a RecyclerView, each in a listitem_babymaterial row.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its widgets through the generated
 * injector. onBindViewHolder fills the row from mDataSet and wires two callbacks given to the
 * constructor: set-as-default and show-detail. mDataSet is the one list behind both binding and
 * getItemCount; addItems appends to it, and removeAll and clearAll empty it.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.Result;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BabyListAdapter extends RecyclerView.Adapter<BabyListAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until addItems runs.
     */
    private List<Result.Baby> mDataSet = new ArrayList<>();

    private ButtonSetAsDefaultEvent mEvent;
    private LayoutChildItemEvent mChildItemEvent;

    public interface ButtonSetAsDefaultEvent {
        void setAsDefault(Result.Baby baby);
    }

    public interface LayoutChildItemEvent {
        void showChildDetail(Result.Baby baby);
    }

    /**
     * Both listeners are called only from click handlers set in onBindViewHolder, never during
     * binding itself.
     */
    public BabyListAdapter(ButtonSetAsDefaultEvent event, LayoutChildItemEvent childItemEvent) {
        mEvent = event;
        mChildItemEvent = childItemEvent;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.child_item)
        RelativeLayout mLayoutChildDetail;
        @InjectView(R.id.riv_baby_pic)
        RoundImageView mRivBabyPic;
        @InjectView(R.id.tv_review_status)
        TextView mTvReviewStatus;
        @InjectView(R.id.tv_baby_name)
        TextView mTvBabyName;
        @InjectView(R.id.tv_baby_sex)
        TextView mTvBabySex;
        @InjectView(R.id.tv_baby_birthday)
        TextView mTvBabyBirthday;
        @InjectView(R.id.btn_set_as_default)
        Button mBtnSetAsDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.listitem_babymaterial, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Context ctx = viewHolder.itemView.getContext();
        // Final so the click lambdas below capture the baby bound at this moment, not whatever the
        // row shows later.
        final Result.Baby item = mDataSet.get(position);

        L.d(new Gson().toJson(item));
        if (!TextUtils.isEmpty(item.pic)) {
            Picasso.with(ctx)
                    .load(item.pic)
                    .into(viewHolder.mRivBabyPic);
        } else {
            // A reused row drops the picture of the baby it showed before, loaded or on its way.
            Picasso.with(ctx).cancelRequest(viewHolder.mRivBabyPic);
            viewHolder.mRivBabyPic.setImageDrawable(null);
        }

        viewHolder.mTvReviewStatus.setText(item.check_status);
        // Only a check_status equal to the literal turns red; any other status is black. Both
        // branches set a color because a recycled row would otherwise keep its previous one.
        if (item.check_status.equals("审核")) {
            viewHolder.mTvReviewStatus.setTextColor(
                    ctx.getResources().getColor(R.color.red));
        } else {
            viewHolder.mTvReviewStatus.setTextColor(
                    ctx.getResources().getColor(R.color.black));
        }
        // Each value goes into its own string resource through String.format.
        viewHolder.mTvBabyName.setText(
                String.format(ctx.getString(R.string.data_baby_name), item.name));
        viewHolder.mTvBabySex.setText(
                String.format(ctx.getString(R.string.data_baby_sex), item.sex));
        viewHolder.mTvBabyBirthday.setText(
                String.format(ctx.getString(R.string.data_baby_birthday), item.birthday));

        // With enable 1 the button is greyed and disabled, and its listener is removed so a
        // recycled row cannot fire the previous baby's callback. Any other value re-enables it and
        // reports this item.
        if (item.enable == 1) {
            viewHolder.mBtnSetAsDefault.setEnabled(false);
            viewHolder.mBtnSetAsDefault.setTextColor(ctx.getResources().getColor(R.color.c9c8c8));
            viewHolder.mBtnSetAsDefault.setOnClickListener(null);
        } else {
            viewHolder.mBtnSetAsDefault.setEnabled(true);
            viewHolder.mBtnSetAsDefault.setTextColor(ctx.getResources().getColor(R.color.black));
            viewHolder.mBtnSetAsDefault.setOnClickListener(v -> mEvent.setAsDefault(item));
        }

        // Replaced on every bind, so each click reports the baby currently shown in that row.
        viewHolder.mLayoutChildDetail.setOnClickListener(v -> mChildItemEvent.showChildDetail(item));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Appends rather than replaces, and notifies even when the list is empty. For example, 3 rows
     * plus 2 new items gives 5 rows, all rebound.
     */
    public void addItems(List<Result.Baby> items) {
        L.d(items);
        if (items.size() > 0) {
            mDataSet.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, so the RecyclerView shows no rows.
     */
    public void removeAll() {
        mDataSet.clear();
        L.d("mDataSet", mDataSet.size());
        notifyDataSetChanged();
    }

    /**
     * Unlike removeAll, this does not call notifyDataSetChanged, so the RecyclerView is not told
     * of the change by this method.
     */
    public void clearAll() {
        mDataSet.clear();
    }
}

/*
 * Shows a list of vaccination ages in a RecyclerView, one row per Result.OnlyVaccine, with the
 * first vaccine name and an optional second one. Rows are filled only through addItems, which
 * appends to the dataset. Tapping a row moves a single selection flag between items, redraws every
 * row and posts a VaccineSubjectSwitchEvent on the default EventBus for that row's first vaccine.
 * Tapping the second name posts the same event for the second vaccine without changing the
 * selection.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.eventbus.event.VaccineSubjectSwitchEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VaccineSubjectListAdapter extends RecyclerView.Adapter<VaccineSubjectListAdapter.ViewHolder> {
    private List<Result.OnlyVaccine> mDataset = new ArrayList<>();
    /**
     * Row whose isSelected flag is cleared on the next tap; it is copied from newerSelectedIndex
     * at the start of each tap.
     */
    private int olderSelectedIndex = 0;
    /**
     * Row marked selected by the last tap; it starts at 0, so the first tap always clears row 0's
     * flag.
     */
    private int newerSelectedIndex = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.vaccination_months)
        TextView mVaccinationMonths;
        @InjectView(R.id.vaccine1_name)
        TextView mVaccine1Name;
        @InjectView(R.id.vaccine2_name)
        TextView mVaccine2Name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row gets no layout params from the RecyclerView;
        // onBindViewHolder sets them on every bind.
        View v = View.inflate(parent.getContext(), R.layout.listitem_vaccinesubject, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Result.OnlyVaccine onlyVaccine = mDataset.get(position);
        // Only the first row gets a 25dp top margin, spacing the list from whatever sits above it.
        if (position == 0) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Util.dip2px(holder.itemView.getContext().getApplicationContext(), 25.0F), 0, 0);
            holder.itemView.setLayoutParams(params);
        } else {
            // A reused first row loses its top margin, as the other rows have none.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.mVaccinationMonths.setText(onlyVaccine.age);
        // Every item must hold at least one vaccine, because index 0 is read here and again in the
        // click handler.
        holder.mVaccine1Name.setText(onlyVaccine.vaccines.get(0).name);
        // The selected state follows the item's flag on every bind, so a recycled view does not
        // keep a stale highlight.
        if (onlyVaccine.isSelected) {
            holder.mVaccine1Name.setSelected(true);
        } else {
            holder.mVaccine1Name.setSelected(false);
        }

        L.d(olderSelectedIndex);
        L.d(newerSelectedIndex);
        // Example: after a tap on row 3, older is 0 and newer is 3, so row 0 is cleared and row 3
        // is set. A later tap on row 5 clears row 3 and sets row 5. notifyDataSetChanged then
        // rebinds all rows so both highlights are redrawn.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                olderSelectedIndex = newerSelectedIndex;
                newerSelectedIndex = position;
                mDataset.get(olderSelectedIndex).isSelected = false;
                mDataset.get(newerSelectedIndex).isSelected = true;
                notifyDataSetChanged();
                EventBus.getDefault().post(new VaccineSubjectSwitchEvent(onlyVaccine.vaccines.get(0).vcid, onlyVaccine.vaccines.get(0).name));
            }
        });

        // The second name is hidden rather than left with old text when the item has one vaccine.
        // Its listener is only replaced when a second vaccine exists.
        if (mDataset.get(position).vaccines.size() > 1) {
            holder.mVaccine2Name.setVisibility(View.VISIBLE);
            holder.mVaccine2Name.setText(onlyVaccine.vaccines.get(1).name);
            holder.mVaccine2Name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new VaccineSubjectSwitchEvent(onlyVaccine.vaccines.get(1).vcid, onlyVaccine.vaccines.get(1).name));
                }
            });
        } else {
            holder.mVaccine2Name.setVisibility(View.GONE);
        }
    }

    public Result.OnlyVaccine getItem(int position) {
        return mDataset.get(position);
    }

    /**
     * An empty list adds nothing, but the adapter is still notified. Items are appended and never
     * replaced or removed.
     */
    public void addItems(List<Result.OnlyVaccine> items) {
        if (items.size() > 0) {
            mDataset.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}

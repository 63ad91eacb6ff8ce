/*
 * Lists vaccine stations in a RecyclerView, showing each station's name and address. Only stations
 * with status 1 are clickable, and a click passes that station to the listener given at
 * construction. The adapter owns its list, and each add or remove is followed by a notify call so
 * the view redraws the affected rows.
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

public class VaccineStationListAdapter extends RecyclerView.Adapter<VaccineStationListAdapter.ViewHolder> {

    private ArrayList<Result.StationInfo> mDataSet;

    SelectVaccineStationEvent mSelectVaccineStationEvent;

    public VaccineStationListAdapter(SelectVaccineStationEvent event) {
        mDataSet = new ArrayList<>();
        mSelectVaccineStationEvent = event;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_vaccinestation, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Result.StationInfo item = mDataSet.get(position);
        holder.mTvVaccineStationName.setText(item.name);
        holder.mTvVaccineStationAddress.setText(item.address);

        // Holders are reused, so the listener is cleared for any other status. Otherwise a
        // recycled row could keep the click listener of an earlier station.
        if (item.status == 1) {
            holder.itemView.setOnClickListener(view -> mSelectVaccineStationEvent.vaccineStationSelected(item));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    public Result.StationInfo getItem(int position) {
        return mDataSet.get(position);
    }

    public void addItems(List<Result.StationInfo> items) {
        // An empty batch adds nothing but still triggers a full refresh.
        L.d(items);
        if (items.size() > 0) {
            mDataSet.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(Result.StationInfo item) {
        mDataSet.add(item);
        // The new item sits at size minus one, for example index 3 after adding to a list of
        // three.
        notifyItemInserted(mDataSet.size() - 1);
    }

    public void remove(int position) {
        mDataSet.remove(position);
        // position must be in range; ArrayList.remove throws otherwise, before any notify runs.
        notifyItemRemoved(position);
    }

    public void removeAll() {
        mDataSet.clear();
        L.d("mDataSet", mDataSet.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_vaccine_station_name)
        TextView mTvVaccineStationName;
        @InjectView(R.id.tv_vaccine_station_address)
        TextView mTvVaccineStationAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public interface SelectVaccineStationEvent {
        void vaccineStationSelected(Result.StationInfo info); // event method
    }
}

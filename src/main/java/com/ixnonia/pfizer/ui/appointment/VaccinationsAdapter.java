/*
 * Holds the rows for the vaccination list. updateData replaces the whole contents and, when the
 * first row carries a station id, sets that id as the device's push tag. getView binds each row
 * into a VaccinationInfoItem, reusing a recycled view when one is given.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.jpush.android.api.JPushInterface;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.VaccinationInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VaccinationsAdapter extends ArrayAdapter<VaccinationInfo> {


    private LayoutInflater mInflater;
    private Context mContext;
    List<VaccinationInfo> mInfos;

    public VaccinationsAdapter(final Context context) {
        super(context, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list only clears the rows. Otherwise the first row's sid, such as 12, becomes the
     * single push tag pfizer_stationid_12 before the rows are added.
     */
    public void updateData(List<VaccinationInfo> infos) {
        clear();
        if(null != infos) {
            if (!infos.isEmpty() && !TextUtils.isEmpty(infos.get(0).getSid())) {
                Set<String> tagSet = new HashSet<String>();
                tagSet.add("pfizer_stationid_" + infos.get(0).getSid());
                JPushInterface.setTags(mContext, tagSet, null);
            }


            for(VaccinationInfo info:infos){
                this.add(info);
            }
        }
        mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The item layout's root must be a VaccinationInfoItem, because the new or recycled
            // view is cast to it for binding.
            convertView = mInflater.inflate(R.layout.item_vaccination_info, null);
        }
        VaccinationInfo info = getItem(position);
        Log.e("dev", "position:" + position);
        Log.e("dev", "info:" + info.getVaccination() + " info.id:" + info.getId());
        ((VaccinationInfoItem) convertView).bind(mContext, info);

        return convertView;
    }

}

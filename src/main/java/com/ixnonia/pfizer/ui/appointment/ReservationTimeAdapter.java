/*
 * Shows a day's reservation slots in a list and marks the first morning slot and the first
 * afternoon slot so their rows can be bound differently. The activity replaces the data through
 * setReservationDatas, which finds those two rows, then calls notifyDataSetChanged. getView
 * inflates or reuses a row and binds it with the two flags.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for reservationTimeListView.
 */
public class ReservationTimeAdapter extends BaseAdapter {
    private List<Result.ReservationList.Body> reservationDatas;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Index of the first slot with pm 0 and of the first with pm 1; -1 when the list has none of
     * that kind, which matches no position.
     */
    private int firstMorningPos = -1;
    private int firstAfternoonPos = -1;

    public ReservationTimeAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);

        reservationDatas = new ArrayList<Result.ReservationList.Body>();
    }


    public List<Result.ReservationList.Body> getReservationDatas() {
        return reservationDatas;
    }

    /**
     * The list is kept by reference. Example: pm values 0,0,1,1 give firstMorningPos 0 and
     * firstAfternoonPos 2; an all-afternoon list leaves firstMorningPos at -1, and an empty list
     * leaves both at -1.
     */
    public void setReservationDatas(List<Result.ReservationList.Body> reservationDatas) {
        this.reservationDatas = reservationDatas;
        firstMorningPos = -1;
        firstAfternoonPos = -1;
        for (int i = 0; i < reservationDatas.size(); i++) {
            if (reservationDatas.get(i).pm == 0) {
                //morning
                firstMorningPos = i;
                break;
            }
        }
        for (int j = 0; j < reservationDatas.size(); j++) {
            if (reservationDatas.get(j).pm == 1) {
                //afternoon
                firstAfternoonPos = j;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return reservationDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return reservationDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The row layout's root must be a ReservationTimeItem because every row is cast to it;
            // reused rows are rebound on each call, so flags from an earlier position never carry
            // over.
            view = mInflater.inflate(R.layout.item_appoint_day, null);
        }

        if (firstMorningPos == position) {
            ((ReservationTimeItem)view).bind(mContext,reservationDatas.get(position),true,false);
        } else if (firstAfternoonPos == position) {
            ((ReservationTimeItem)view).bind(mContext,reservationDatas.get(position),false,true);
        } else {
            ((ReservationTimeItem)view).bind(mContext,reservationDatas.get(position),false,false);
        }

        return view;
    }
}

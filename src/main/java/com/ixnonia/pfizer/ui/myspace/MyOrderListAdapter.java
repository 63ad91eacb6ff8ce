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

/**
 * Adapter for reservation rows. Items are only appended, never removed or replaced, so repeated
 * loads add up.
 */
public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {

  private ArrayList<Result.UserReservation> mDataSet = new ArrayList<>();

  public MyOrderListAdapter() {

  }

  // Create new views (invoked by the layout manager)
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_myorder, parent, false);
    return new ViewHolder(v);
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Each row shows five labelled fields. A null field prints as the text null.
    Result.UserReservation item = mDataSet.get(position);
    holder.tv_listitem_myorder_num.setText("预约号：" + item.rid_num);
    holder.tv_listitem_myorder_bady_name.setText("宝贝姓名：" + item.baby_name);
    holder.tv_listitem_myorder_vaccine_name.setText("疫苗名称：" + item.vaccines);
    holder.tv_listitem_myorder_preventive_medicine_name.setText("保健科名称：" + item.station);
    holder.tv_listitem_myorder_time.setText("时间：" + item.time);
  }

  // Return the size of your dataset (invoked by the layout manager)
  @Override
  public int getItemCount() {
    // Zero until the first load adds items.
    return mDataSet.size() > 0 ? mDataSet.size() : 0;
  }

  /**
   * Appends items and redraws the whole list. A null list throws at size(). An empty list still
   * triggers a refresh.
   */
  public void addItems(List<Result.UserReservation> items) {
    L.d(items);
    if (items.size() > 0) {
      mDataSet.addAll(items);
    }
    notifyDataSetChanged();
  }

  // Provide a reference to the views for each data item
  // Complex data items may need more than one view per item, and
  // you provide access to all the views for a data item in a view holder
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_listitem_myorder_num)
    TextView tv_listitem_myorder_num;
    @InjectView(R.id.tv_listitem_myorder_bady_name)
    TextView tv_listitem_myorder_bady_name;
    @InjectView(R.id.tv_listitem_myorder_vaccine_name)
    TextView tv_listitem_myorder_vaccine_name;
    @InjectView(R.id.tv_listitem_myorder_preventive_medicine_name)
    TextView tv_listitem_myorder_preventive_medicine_name;
    @InjectView(R.id.tv_listitem_myorder_time)
    TextView tv_listitem_myorder_time;

    /**
     * The views are looked up once per holder, not on every bind.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }
}

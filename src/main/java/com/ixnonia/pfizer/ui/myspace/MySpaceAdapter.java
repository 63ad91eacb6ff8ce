/*
 * Backs a list that mixes spacer rows with titled rows holding an icon. Each item's class decides
 * its view type, the type decides which layout and holder onCreateViewHolder builds, and
 * onBindViewHolder fills only the titled rows from their item. Items are appended through
 * addItems, which redraws the whole list.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;

import java.util.ArrayList;
import java.util.List;

public class MySpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  List<Object> mItems = new ArrayList<>();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 0:
        View spaceView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.listitem_space, viewGroup, false);
        holder = new SpaceViewHolder(spaceView);
        break;
      default:
        View v = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.listitem_myspace, viewGroup, false);
        holder = new ViewHolder(v);
        break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Any item that is not a SpaceItem gets a ViewHolder, so it must be a ListViewItem or this
    // cast throws ClassCastException; the right image is never set here.
    if (viewHolder instanceof ViewHolder) {
      ((ViewHolder) viewHolder).tvTitle.setText(((ListViewItem) mItems.get(position)).getTitle());
      ((ViewHolder) viewHolder).ivLeft.setImageResource(((ListViewItem) mItems.get(position)).getImageResId());
    }
    if (viewHolder instanceof SpaceViewHolder) {

    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // For example items [SpaceItem, ListViewItem] give types 0 and 1; onCreateViewHolder treats 0
    // as a spacer and any other value as a normal row.
    return mItems.get(position) instanceof SpaceItem ? 0 : 1;
  }

  public Object getItem(int position) {
    return mItems.get(position);
  }

  public void addItems(List<Object> items) {
    // An empty list adds nothing, but the whole list is still redrawn.
    if (items.size() > 0) {
      mItems.addAll(items);
    }
    notifyDataSetChanged();
  }

  /**
   * Has no state; only its class matters, marking a spacer position.
   */
  public static class SpaceItem {

  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.user_home_item_image_left)
    ImageView ivLeft;
    @InjectView(R.id.user_home_item_title)
    TextView tvTitle;
    @InjectView(R.id.user_home_item_image_right)
    ImageView ivRight;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }

  public static class SpaceViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.ll_space)
    LinearLayout llSpace;

    public SpaceViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }
}

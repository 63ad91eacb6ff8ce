/*
 * Feeds a RecyclerView from one mixed list whose element classes decide the row type: a Header
 * shows an image, a LoadMore shows a footer, and anything else gets a news row. getItemViewType
 * maps each element to a type code, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the same element. Tapping a news row parcels that item and opens
 * VaccineNewsDetailActivity. Callers add or remove elements through the list methods, each of
 * which notifies the RecyclerView.
 */
package com.ixnonia.pfizer.ui.vaccinenews;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.net.Result;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VaccineNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int ITEM = 0;
    public static final int HEADER = 1;
    public static final int LOADMORE = 2;
    public static final String TYPE = "type";
    /**
     * Holds Header, LoadMore and news objects in display order; an adapter position is an index
     * into this list.
     */
    private ArrayList<Object> mDataSet = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {

            case HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_vaccinenews_header, parent, false);
                viewHolder = new VHHeader(headerView);
                break;

            case LOADMORE:
                // The footer has nothing to bind, and RecyclerView.ViewHolder is abstract, so an
                // empty anonymous subclass is enough.
                viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_loadmore, parent, false)) {
                };
                break;

            // ITEM and any unknown code land here, so every element that is neither a Header nor a
            // LoadMore gets a news row holder.
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_vaccinenews, parent, false);
                viewHolder = new ViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the element's class, the same test getItemViewType uses, so each
        // holder cast matches the holder created for that type; a LoadMore element matches neither
        // branch and stays as inflated.
        if (mDataSet.get(position) instanceof Header) {
            VHHeader vhHeader = (VHHeader) holder;
            Header header = (Header) mDataSet.get(position);
            Picasso.with(vhHeader.itemView.getContext())
                    .load(header.imageUrl)
                    .into(vhHeader.imageView);
        } else if (mDataSet.get(position) instanceof Result.VaccineNews) {
            ViewHolder vh = (ViewHolder) holder;
            Result.VaccineNews vaccineNews = (Result.VaccineNews) mDataSet.get(position);
            L.d(position);
            L.d(vaccineNews);

            // An empty pic leaves the image view untouched.
            if (!TextUtils.isEmpty(vaccineNews.pic)) {
                Picasso.with(vh.itemView.getContext()).load(vaccineNews.pic).into(vh.mIvNewsPic);
            }
            vh.mTvTitle.setText(vaccineNews.title);
            vh.mTvIntro.setText(vaccineNews.summary);
            vh.mTvTime.setText(vaccineNews.time);

            // The listener reads the position through getAdapterPosition() at click time, not the
            // bound position, so it follows later inserts and removals. The item is cast to
            // Parcelable and stored under "data", the key VaccineNewsDetailActivity reads.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", (Parcelable) getItem(holder.getAdapterPosition()));
                    IntentUtils.forward(v.getContext(), VaccineNewsDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataSet.get(position) instanceof Header) {
            return HEADER;
        } else if (mDataSet.get(position) instanceof LoadMore) {
            return LOADMORE;
        } else {
            return ITEM;
        }
    }

    public Object getItem(final int position) {
        return mDataSet.get(position);
    }

    /**
     * An empty list adds nothing but still redraws every row; for example, adding [] to 5 items
     * keeps 5 items.
     */
    public void addItems(List<?> dataset) {
        L.d(dataset);
        if (dataset.size() > 0) {
            mDataSet.addAll(dataset);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and announces only the new index; for example, with 10 elements already present the
     * insert is reported at 10.
     */
    public void addItem(Object dataObj) {
        mDataSet.add(dataObj);
        notifyItemInserted(mDataSet.size() - 1);
    }

    /**
     * Later elements shift down by one; the position must lie in 0..size-1, or ArrayList throws
     * before any notify.
     */
    public void remove(int position) {
        mDataSet.remove(position);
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

    /**
     * Holder for news rows; its fields are filled by the generated injector during construction.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_news_pic)
        ImageView mIvNewsPic;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_intro)
        TextView mTvIntro;
        @InjectView(R.id.tv_time)
        TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


    }

    /**
     * A list element that makes getItemViewType return HEADER; onBindViewHolder loads its URL into
     * the VHHeader image.
     */
    static public class Header {
        String imageUrl;

        public Header(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    static public class VHHeader extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_view)
        ImageView imageView;

        public VHHeader(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * A marker element with no state; placing it in the list yields the LOADMORE footer row at
     * that position.
     */
    static public class LoadMore {

    }


}

/*
 * Shows Vaccine objects in a list, one row per item, using the item_vaccine layout with only the
 * name text filled in. updateData replaces the whole content. getView reuses recycled rows through
 * a ViewHolder stored in each row's tag, and bind fills that holder for the row's position.
 */
package com.ixnonia.pfizer.kata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.Vaccine;

import java.util.List;

public class VaccineAdapter extends ArrayAdapter<Vaccine> {
    static class ViewHolder {
        TextView nameText;
        TextView otherText;
    }

    private Context mContext;
    private LayoutInflater mInflater;

    public VaccineAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own row layout and never relies on
        // the base class's default row.
        super(context, 0);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Clearing first means the adapter afterwards holds exactly the given list, in order; the list
     * must not be null.
     */
    public void updateData(List<Vaccine> vaccines) {
        clear();
        for (Vaccine vaccine : vaccines) {
            add(vaccine);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_vaccine, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.item_name);
            holder.otherText = (TextView) convertView
                    .findViewById(R.id.item_other);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was inflated, so the findViewById
            // lookups happen once per row rather than on every bind.
            holder = (ViewHolder) convertView.getTag();
        }

        bind(position, holder);
        return convertView;
    }

    private void bind(int position, ViewHolder holder) {
        Vaccine vaccine = getItem(position);
        holder.nameText.setText(vaccine.getName());
    }
}

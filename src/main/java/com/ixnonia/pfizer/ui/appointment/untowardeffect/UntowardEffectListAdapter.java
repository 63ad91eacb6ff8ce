/*
 * Shows reaction entries in a RecyclerView as two kinds of row, chosen for each entry by its user
 * field. Entries whose user is "1" use the patient layout, and all others use the doctor layout.
 * Entries only grow, through addItems. The vaccination given at construction supplies the vaccine
 * names on patient rows. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it after checking the holder's class.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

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
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.Vaccine;
import com.ixnonia.pfizer.net.Result;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UntowardEffectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, starting empty; entries are appended and never removed.
     */
    private List<Result.Reaction> mDataSet = new ArrayList<>();
    /**
     * Null with the no-argument constructor, in which case patient rows get no vaccine names set.
     */
    private Vaccination mVaccination;

    public UntowardEffectListAdapter() {
    }

    public UntowardEffectListAdapter(Vaccination vaccination) {
        this.mVaccination = vaccination;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is the doctor row; every other value, which getItemViewType makes 1, gets the
        // patient row.
        switch (viewType) {
            case 0:
                View doctorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_chat_doctor, parent, false);
                holder = new DoctorViewHolder(doctorView);
                break;
            default:
                View patientView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_chat_patient, parent, false);
                holder = new PatientViewHolder(patientView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Result.Reaction info = mDataSet.get(position);
        // The holder's class, not the position, decides which fields get filled, so it relies on
        // the type that getItemViewType returned for this position.
        if (holder instanceof DoctorViewHolder) {
            ((DoctorViewHolder) holder).mTvTime.setText(info.time);
            ((DoctorViewHolder) holder).mTvMessage.setText(info.discription);
        } else if (holder instanceof PatientViewHolder) {
            ((PatientViewHolder) holder).mTvTime.setText(info.time);

            if (mVaccination != null) {
                ((PatientViewHolder) holder).mVaccine1Text.setText(mVaccination.getVaccine1().getName());
                Vaccine vaccine2 = mVaccination.getVaccine2();
                // A second vaccine is optional, and its name is set only when one is present.
                if (vaccine2 != null) {
                    ((PatientViewHolder) holder).mVaccine2Text.setText(vaccine2.getName());
                }
            }
            ((PatientViewHolder) holder).mTemperatureText.setText(info.temperature);
            ((PatientViewHolder) holder).mSizeText.setText(info.symptomid);
            ((PatientViewHolder) holder).mDescriptText.setText(info.discription);
            // A null or empty pic skips loading; otherwise Picasso fetches the image
            // asynchronously into the view.
            if (!TextUtils.isEmpty(info.pic)) {
                Picasso.with(holder.itemView.getContext()).load(info.pic).into(((PatientViewHolder) holder).mUserImage);
            } else {
                // A reused row drops the picture of the row it showed before, loaded or on its way.
                Picasso.with(holder.itemView.getContext()).cancelRequest(((PatientViewHolder) holder).mUserImage);
                ((PatientViewHolder) holder).mUserImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: user "1" gives type 1 and a patient row, while "2" or "0" gives type 0 and a
        // doctor row; the match is exact string equality.
        return mDataSet.get(position).user.equals("1") ? 1 : 0;
    }

    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_message)
        TextView mTvMessage;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.effect_vaccine1)
        TextView mVaccine1Text;
        @InjectView(R.id.effect_vaccine2)
        TextView mVaccine2Text;
        @InjectView(R.id.effect_temperature)
        TextView mTemperatureText;
        @InjectView(R.id.effect_size)
        TextView mSizeText;
        @InjectView(R.id.effect_descript)
        TextView mDescriptText;

        @InjectView(R.id.user_image)
        ImageView mUserImage;

        public PatientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void addItems(List<Result.Reaction> infoList) {
        // An empty list adds nothing, but notifyDataSetChanged still runs and every row is
        // rebound.
        if (infoList.size() > 0) {
            mDataSet.addAll(infoList);
        }
        notifyDataSetChanged();
    }
}

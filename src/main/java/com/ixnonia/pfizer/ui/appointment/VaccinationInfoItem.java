/*
 * A list row that shows one vaccination record: age in months, vaccine names, a note on how two
 * vaccines combine, status, the date that fits the status, appointment number, a
 * physical-examination marker and an adverse-reaction link. onFinishInflate attaches the child
 * views through ButterKnife, so bind can be called only after inflation. bind stores the record in
 * mInfo, and onClick reads it later to decide which adverse-reaction screen to open. In the layout
 * editor, onFinishInflate fills in sample text instead of data.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectActivity;
import com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectListActivity;
import com.ixnonia.pfizer.utils.DateUtils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * 接种卡记录 item
 */
public class VaccinationInfoItem extends LinearLayout implements View.OnClickListener {

    /**
     * The annotated fields are package-private so that the injector class in this package can
     * assign them directly.
     */
    @InjectView(R.id.vaccination_months)
    TextView monthsText;

    @InjectView(R.id.vaccination_state)
    TextView stateText;

    @InjectView(R.id.vaccination_vaccine1_name)
    TextView vaccine1NameText;

    @InjectView(R.id.vaccination_vaccine2_name)
    TextView vaccine2NameText;

    @InjectView(R.id.vaccination_date)
    TextView dateText;

    @InjectView(R.id.vaccination_comment)
    TextView commentText;

    /**
     * Marked optional, so this field stays null when the inflated layout has no
     * vaccination_callback view.
     */
    @InjectView(R.id.vaccination_callback)
    @Optional

    TextView callbackText;

    @InjectView(R.id.appointment_id)
    TextView appointmentNumberText;
    
    @InjectView(R.id.physical_examination)
    TextView physical_examination;
    


    /**
     * Record shown by this row; null until bind is first called, then read by onClick and
     * getVaccinationInfo.
     */
    private VaccinationInfo mInfo;

    public VaccinationInfoItem(Context context) {
        super(context);
    }

    public VaccinationInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Passing this as both target and source makes the lookups search this layout's own
        // children; it must run after super.onFinishInflate so the children exist, and before any
        // field is used.
        ButterKnife.inject(this, this);

        // isInEditMode is true only in the layout preview, where sample text is shown with every
        // optional line visible.
        if (isInEditMode()) {
            monthsText.setText("一月龄");
            stateText.setText("已接种");

            vaccine1NameText.setText("乙肝疫苗第1针");
            vaccine2NameText.setVisibility(View.VISIBLE);
            vaccine2NameText.setText("卡介苗");

            dateText.setVisibility(View.VISIBLE);
            dateText.setText("推荐时间: 2012-12-12 12:12");

            commentText.setVisibility(View.VISIBLE);
            commentText.setText("两针一起打");

            callbackText.setVisibility(View.VISIBLE);
            callbackText.setText("新消息");
        }
    }

    /**
     * Everything shown is derived from info and its Vaccination. For the handled types and states,
     * each optional view is set visible or gone, so binding another record does not keep the
     * previous record's visibility.
     */
    public final void bind(Context context, VaccinationInfo info) {
        mInfo = info;

        Vaccination vaccination = info.getVaccination();

        String name1;
        String name2;

        monthsText.setText(vaccination.getMonthsDescribe());

        // vaccine name text and comment text
        switch (vaccination.getType()) {
            // A single vaccine fills only the first name line and hides the second.
            case Vaccination.TYPE_SINGLE:
                name1 = vaccination.getVaccine1().getName();

                vaccine1NameText.setText(name1);

                vaccine2NameText.setVisibility(View.GONE);

                break;

            // Both two-vaccine types show both names; they differ only in the note chosen by the
            // next switch.
            case Vaccination.TYPE_BOTH:
            case Vaccination.TYPE_EITHER_OR:
                name1 = vaccination.getVaccine1().getName();
                name2 = vaccination.getVaccine2().getName();

                vaccine1NameText.setText(name1);

                vaccine2NameText.setVisibility(View.VISIBLE);
                vaccine2NameText.setText(name2);

                break;
        }

        // The same type is switched on again to choose the note: none for a single vaccine, and a
        // string resource for each two-vaccine type.
        switch (vaccination.getType()) {
            case Vaccination.TYPE_SINGLE:
                commentText.setVisibility(View.GONE);
                break;

            case Vaccination.TYPE_BOTH:
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(context.getString(R.string.vaccination_type_both));
                break;

            case Vaccination.TYPE_EITHER_OR:
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(context.getString(R.string.vaccination_type_or));
                break;
        }

        // state text
        stateText.setText(VaccinationInfo.getStatusText(context, info.getState()));
        stateText.setTextColor(VaccinationInfo.getStatusTextColor(context, info.getState()));

        // time field name and value
        String timeFieldName = null;
        Date date = null;

        // The status decides which date is shown and its prefix: recommended time for init,
        // expired and unset, appointment time for reserved and signed, and actual time for
        // finished. Any other status leaves dateText as it was.
        switch (info.getState()) {
            case VaccinationInfo.STATUS_INIT:
                timeFieldName = "推荐时间";
                date = info.getRecommendedTime();
                setDateText(dateText, date, timeFieldName);
                break;

            case VaccinationInfo.STATUS_RESERVED:
            case VaccinationInfo.STATUS_SIGNED:
                timeFieldName = "预约时间";
                date = info.getAppointmentTime();
                setDateText(dateText, date, timeFieldName);
                break;

            case VaccinationInfo.STATUS_FINISHED:
                timeFieldName = "接种时间";
                date = info.getActualTime();
                setDateText(dateText, date, timeFieldName);
                break;

            case VaccinationInfo.STATUS_EXPIRED:
            case VaccinationInfo.STATUS_UNSET:
                timeFieldName = "推荐时间";
                date = info.getRecommendedTime();
                setDateText(dateText, date, timeFieldName);
                break;
        }

        // Disabled records get a gray background, and enabled ones get the light system
        // background.
        if (!info.getEnable()) {
            setBackgroundResource(R.color.gray2);
        } else {
            setBackgroundResource(android.R.color.background_light);
        }

        // 不良反应
        if (info.getState() == VaccinationInfo.STATUS_FINISHED) {
            // The adverse-reaction link can appear only for finished records; every other status
            // hides it.
            switch (info.getCallbackState()) {
                // Callback state 1 has nothing to report, so the link is hidden.
                case VaccinationInfo.CALLBACK_DISABLE:
                    callbackText.setVisibility(GONE);
                    break;
                case VaccinationInfo.CALLBACK_ENABLE:
                    Date actualDate = mInfo.getActualTime();
                    if (actualDate != null) {
                        // daysBetween counts whole days, and Math.abs also admits an actual time
                        // up to 7 days in the future. For example, 7 days and 20 hours since
                        // vaccination gives 7, so the link shows; 8 days gives 8, so it is hidden.
                        int days = Days.daysBetween(new DateTime(actualDate), DateTime.now()).getDays();
                        if (Math.abs(days) <= 7) {
                            callbackText.setVisibility(VISIBLE);
                            callbackText.setText("不良反应提交");
                            callbackText.setOnClickListener(this);
                        } else {
                            callbackText.setVisibility(GONE);
                        }
                    } else {
                        callbackText.setVisibility(GONE);
                    }
                    break;
                // A new message is shown whatever the vaccination date.
                case VaccinationInfo.CALLBACK_NEW:
                    callbackText.setVisibility(VISIBLE);
                    callbackText.setText("新消息");
                    callbackText.setOnClickListener(this);
                    break;
                // Unknown callback states hide the link.
                default:
                    callbackText.setVisibility(GONE);
                    break;
            }
        } else {
            callbackText.setVisibility(GONE);
        }

        // 预约号
        String appointmentNumber = mInfo.getAppointmentNumber();

        // TextUtils.isEmpty treats null and "" alike, so either one hides the appointment number.
        if (!TextUtils.isEmpty(appointmentNumber)) {
            appointmentNumberText.setVisibility(VISIBLE);
            appointmentNumberText.setText(String.format("预约号： %s", appointmentNumber));
        } else {
            appointmentNumberText.setVisibility(GONE);
        }
        
        // The marker shows only when both the record's check and the vaccination's check are
        // non-empty and not "0". For example, "1" and "1" show it, while "1" and "0" hide it.
        if(!TextUtils.isEmpty(mInfo.getCheck())&&!TextUtils.isEmpty(vaccination.getCheck())&&!"0".equals(mInfo.getCheck())&&!"0".equals(vaccination.getCheck())){
        	physical_examination.setVisibility(VISIBLE);
        }else{
        	physical_examination.setVisibility(GONE);
        }
    }

    /**
     * A null date hides the line; otherwise DateUtils formats the date with the given prefix.
     */
    private void setDateText(TextView dateText, Date date, String timeFieldName) {
        if (date != null) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(DateUtils.formatDateWithPrefix(timeFieldName, date));
        } else {
            dateText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing; mInfo keeps its reference after this call.
     */
    public final void unbind() {

    }

    public VaccinationInfo getVaccinationInfo() {
        return mInfo;
    }

    /**
     * bind registers this listener only on the callback view. The callback state is read when the
     * click happens, not when the row was bound. Enabled opens the submission screen with
     * reactionstatus "begin", new opens the list screen with "new", and other states do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vaccination_callback:
                switch (mInfo.getCallbackState()) {
                    case VaccinationInfo.CALLBACK_ENABLE:
                        Bundle bundle = new Bundle();
                        // rid is sent as a string while the record id is sent as a long under
                        // "vaccinationinfo-id"; the receiving screens must read the same types and
                        // keys.
                        bundle.putString("rid", String.valueOf(mInfo.getRid()));
                        bundle.putLong("vaccinationinfo-id", mInfo.getId());
                        bundle.putString("reactionstatus", "begin");
                        IntentUtils.forward(getContext(), UntowardEffectActivity.class, bundle);
                        break;
                    case VaccinationInfo.CALLBACK_NEW:
                        bundle = new Bundle();
                        bundle.putString("rid", String.valueOf(mInfo.getRid()));
                        bundle.putString("reactionstatus", "new");
                        bundle.putLong("vaccinationinfo-id", mInfo.getId());
                        IntentUtils.forward(getContext(), UntowardEffectListActivity.class, bundle);
                        break;
                }
                break;
        }
    }
}

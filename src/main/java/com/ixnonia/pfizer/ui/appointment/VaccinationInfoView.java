/*
 * Shows one vaccination record as a card: age in months, vaccine names, a combination note, status
 * and the date that fits the status. It has no callback, appointment-number or examination views.
 * It can also narrow a two-vaccine entry to one chosen vaccine. onFinishInflate attaches the six
 * text views, so bind works only after inflation; the two-argument bind delegates with
 * SELECT_NONE, and mInfo keeps the last record for getVaccinationInfo.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.utils.DateUtils;

import java.util.Date;

/**
 * 接种卡记录 view
 */
public class VaccinationInfoView extends LinearLayout {

    /**
     * 未选中
     */
    private final static int SELECT_NONE = 0;

    /**
     * 只能选择疫苗1
     */
    private final static int SELECT_ONE = 1;

    /**
     * 只能选择疫苗2
     */
    private final static int SELECT_TWO = 2;

    /**
     * 月龄
     */
    @InjectView(R.id.vaccination_months)
    TextView monthsText;

    /**
     * 接种状态
     */
    @InjectView(R.id.vaccination_state)
    TextView stateText;

    /**
     * 疫苗1名称
     */
    @InjectView(R.id.vaccination_vaccine1_name)
    TextView vaccine1NameText;

    /**
     * 疫苗2名称
     */
    @InjectView(R.id.vaccination_vaccine2_name)
    TextView vaccine2NameText;

    /**
     * 接种日期
     */
    @InjectView(R.id.vaccination_date)
    TextView dateText;

    /**
     * 备注
     */
    @InjectView(R.id.vaccination_comment)
    TextView commentText;

    /**
     * Record last passed to bind; null before the first bind.
     */
    private VaccinationInfo mInfo;

    public VaccinationInfoView(Context context) {
        super(context);
    }

    public VaccinationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injects this layout's own children into the fields; this must happen before bind or the
        // edit-mode block touches them.
        ButterKnife.inject(this, this);

        // Sample text shown only in the layout preview.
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
        }
    }

    /**
     * 绑定数据，默认可以选择疫苗两针
     */
    public final void bind(Context context, VaccinationInfo info) {
        // SELECT_NONE shows both names and the combination note for two-vaccine types.
        bind(context, info, SELECT_NONE);
    }

    /**
     * 绑定数据
     *
     * @param selectType 选择类型
     */
    public final void bind(Context context, VaccinationInfo info, int selectType) {
        // Overwrites mInfo on every call, so getVaccinationInfo returns the most recent record.
        mInfo = info;

        Vaccination vaccination = info.getVaccination();

        String name1;
        String name2;

        monthsText.setText(vaccination.getMonthsDescribe());

        // vaccine name text and comment text
        switch (vaccination.getType()) {
            case Vaccination.TYPE_SINGLE:
                name1 = vaccination.getVaccine1().getName();

                vaccine1NameText.setText(name1);

                vaccine2NameText.setVisibility(View.GONE);

                break;

            case Vaccination.TYPE_BOTH:
            case Vaccination.TYPE_EITHER_OR:
                // selectType matters only for two-vaccine types; a single vaccine ignores it. A
                // value other than the three constants leaves both name views as they were.
                if (selectType == SELECT_NONE) {
                    name1 = vaccination.getVaccine1().getName();
                    name2 = vaccination.getVaccine2().getName();

                    vaccine1NameText.setText(name1);

                    vaccine2NameText.setVisibility(View.VISIBLE);
                    vaccine2NameText.setText(name2);
                } else if (selectType == SELECT_ONE) {
                    name1 = vaccination.getVaccine1().getName();

                    vaccine1NameText.setText(name1);

                    vaccine2NameText.setVisibility(View.GONE);
                } else if (selectType == SELECT_TWO) {
                    name2 = vaccination.getVaccine2().getName();

                    // The second vaccine's name goes into the first line and the second line is
                    // hidden, so a chosen vaccine always appears in the same place.
                    vaccine1NameText.setText(name2);

                    vaccine2NameText.setVisibility(View.GONE);
                }

                break;
        }

        // The note is shown only with SELECT_NONE; any other selectType, including unknown values,
        // hides it.
        if (selectType == SELECT_NONE) {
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
        } else {
            commentText.setVisibility(View.GONE);
        }

        // state text
        stateText.setText(VaccinationInfo.getStatusText(context, info.getState()));
        stateText.setTextColor(VaccinationInfo.getStatusTextColor(context, info.getState()));

        // time field name and value
        String timeFieldName = null;
        Date date = null;

        // Init, expired and unset show the recommended time, reserved and signed show the
        // appointment time, and finished shows the actual time. Any other status leaves dateText
        // unchanged.
        switch (info.getState()) {
            case VaccinationInfo.STATUS_INIT:
            case VaccinationInfo.STATUS_EXPIRED:
            case VaccinationInfo.STATUS_UNSET:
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
        }

        // Disabled records are drawn on gray, and enabled ones on the light system background.
        if (!info.getEnable()) {
            setBackgroundResource(R.color.gray2);
        } else {
            setBackgroundResource(android.R.color.background_light);
        }
    }


    /**
     * A null date hides the line instead of showing an empty prefix.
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
     * Does nothing; mInfo is still held after this call.
     */
    public final void unbind() {

    }

    public VaccinationInfo getVaccinationInfo() {
        return mInfo;
    }
}

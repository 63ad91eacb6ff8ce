/*
 * Binds the views of UploadBabyInfoActivity's layout to the activity's fields and sends clicks on
 * six of those views to the activity's single OnClick handler. The submit button is one of the six
 * and is not kept in a field. inject looks up each id through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. reset nulls every field that inject set.
 * inject must run before the activity reads any of these fields.
 */
package com.ixnonia.pfizer.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

public class UploadBabyInfoActivity$$ViewInjector
{
    /**
     * source is the object the finder searches. Each findRequiredView call gets a text naming the
     * field and/or method it serves, so a missing id is reported by that name instead of surfacing
     * later as a null field. A cast throws ClassCastException if the layout holds a different view
     * type under that id.
     */
    public static void inject(ButterKnife.Finder finder, final UploadBabyInfoActivity target, Object source)
    {
        // One local is reused for every lookup. The anonymous listeners capture the final target,
        // not this variable, so reassigning it does not change which handler a listener calls.
        View view;
        view = finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
        target.mCustomToolbar = (CustomToolbar)view;
        view = finder.findRequiredView(source, R.id.riv_baby_pic, "field 'mIvBabyPic' and method 'OnClick'");
        target.mIvBabyPic = (ImageView)view;
        // Each listener forwards the clicked view to target.OnClick, which picks its action from
        // the view's id, so one handler serves all six clickable views.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_jiazhang_name, "field 'mEtJiazhangName'");
        target.mEtJiazhangName = (EditText)view;
        view = finder.findRequiredView(source, R.id.radiogroup_jiazhang_sex, "field 'mRadioGroupJiazhangSex'");
        target.mRadioGroupJiazhangSex = (RadioGroup)view;
        view = finder.findRequiredView(source, R.id.radiobutton_father, "field 'mRadiobuttonDad'");
        target.mRadiobuttonDad = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.radiobutton_mother, "field 'mRadiobuttonMom'");
        target.mRadiobuttonMom = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.et_baby_name, "field 'mEtBabyName'");
        target.mEtBabyName = (EditText)view;
        view = finder.findRequiredView(source, R.id.radiobutton_son, "field 'mRadiobuttonSon'");
        target.mRadiobuttonSon = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.radiobutton_girl, "field 'mRadiobuttonGirl'");
        target.mRadiobuttonGirl = (RadioButton)view;
        view = finder.findRequiredView(source, R.id.radiogroup_sex, "field 'mRadiogroupSex'");
        target.mRadiogroupSex = (RadioGroup)view;
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'OnClick'");
        target.mTvBirthday = (TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_birth_certificate_no, "field 'mEtBirthCertificateNo'");
        target.mEtBirthCertificateNo = (EditText)view;
        view = finder.findRequiredView(source, R.id.iv_lvben_pic, "field 'mIvLvbenPic' and method 'OnClick'");
        target.mIvLvbenPic = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_birth_certificate, "field 'mIvBirthCertificate' and method 'OnClick'");
        target.mIvBirthCertificate = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_arrow_forward, "field 'mIvArrowForward'");
        target.mIvArrowForward = (ImageView)view;
        view = finder.findRequiredView(source, R.id.rl_select_vaccine_site, "field 'mRlSelectVaccineSite' and method 'OnClick'");
        target.mRlSelectVaccineSite = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mTvStationName'");
        target.mTvStationName = (TextView)view;
        // The submit button is looked up only to attach its listener. No field keeps it, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.OnClick(v);
            }
        });
    }

    /**
     * Nulls all seventeen fields that inject assigned. The click listeners stay on the views and
     * still hold target.
     */
    public static void reset(UploadBabyInfoActivity target)
    {
        target.mCustomToolbar = null;
        target.mIvBabyPic = null;
        target.mEtJiazhangName = null;
        target.mRadioGroupJiazhangSex = null;
        target.mRadiobuttonDad = null;
        target.mRadiobuttonMom = null;
        target.mEtBabyName = null;
        target.mRadiobuttonSon = null;
        target.mRadiobuttonGirl = null;
        target.mRadiogroupSex = null;
        target.mTvBirthday = null;
        target.mEtBirthCertificateNo = null;
        target.mIvLvbenPic = null;
        target.mIvBirthCertificate = null;
        target.mIvArrowForward = null;
        target.mRlSelectVaccineSite = null;
        target.mTvStationName = null;
    }
}

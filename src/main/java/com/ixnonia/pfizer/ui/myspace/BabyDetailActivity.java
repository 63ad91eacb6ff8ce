/*
 * Shows one child's details without offering edits. It decodes a Child from a JSON string in the
 * launching intent and closes itself if that yields nothing. Otherwise it fills a header with
 * picture, name and account id, plus six titled rows. The view fields are bound by
 * ButterKnife.inject in onCreate, so initView depends on running after that call.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.ui.widgets.RoundImageView;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class BabyDetailActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.riv_baby_pic)
    RoundImageView mRivBabyPic;
    @InjectView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @InjectView(R.id.tv_baby_id)
    TextView mTvBabyId;
    @InjectView(R.id.ll_baby_info_container)
    LinearLayout mLlBabyInfoContainer;
    @InjectView(R.id.siv_baby_sex)
    SettingItemView mSivBabySex;
    @InjectView(R.id.siv_baby_birthday)
    SettingItemView mSivBabyBirthday;
    @InjectView(R.id.siv_birth_certificate_no)
    SettingItemView mSivBirthCertificateNo;
    @InjectView(R.id.siv_area)
    SettingItemView mSivArea;
    @InjectView(R.id.siv_jiezhong_address)
    SettingItemView mSivJiezhongAddress;
    @InjectView(R.id.siv_review_status)
    SettingItemView mSivReviewStatus;

    /**
     * Decoded once in onCreate and read only by initView; it is never null by the time initView
     * runs.
     */
    private Child mChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_detail);
        // Must precede any use of the annotated fields; until it runs they are all null.
        ButterKnife.inject(this);

        // The child arrives as JSON under the key gson_child; Gson returns null for a null string,
        // which the following check handles.
        mChild = new Gson().fromJson(getIntent().getExtras().getString("gson_child"), Child.class);
        // Finishing and returning here keeps initView from dereferencing a null child.
        if(mChild==null){
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        mCustomToolbar.setTitle(R.string.baby_material);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        // Picasso fetches the image off the main thread and sets it on the round view once loaded.
        Picasso.with(mContext).load(mChild.getPic()).into(mRivBabyPic);
        mTvBabyName.setText(mChild.getName());
        // The ID line shows the default account's name, not any field of the child.
        mTvBabyId.setText("ID: "+ AccountAuthenticator.getDefaultAccount(mContext).name);

        mSivBabySex.setTitleText(R.string.baby_sex);
        mSivBabySex.setExtraInfoText(mChild.getSex());
        // Every row hides its arrow, and this screen attaches no click handling to any row.
        mSivBabySex.setArrowVisibility(View.INVISIBLE);

        mSivBabyBirthday.setTitleText(R.string.baby_birthday);
        // Pattern gives a four-digit year, two-digit month and two-digit day joined by hyphens, in
        // the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mSivBabyBirthday.setExtraInfoText(simpleDateFormat.format(mChild.getBirthDate()));
        mSivBabyBirthday.setArrowVisibility(View.INVISIBLE);

        mSivBirthCertificateNo.setTitleText(R.string.birth_certificate_no);
        mSivBirthCertificateNo.setExtraInfoText(mChild.getBirthId());
        mSivBirthCertificateNo.setArrowVisibility(View.INVISIBLE);

        mSivArea.setTitleText(R.string.area);
        mSivArea.setExtraInfoText(mChild.getArea());
        mSivArea.setArrowVisibility(View.INVISIBLE);

        mSivJiezhongAddress.setTitleText(R.string.jiezhong_address);
        mSivJiezhongAddress.setExtraInfoText(mChild.getStation());
        mSivJiezhongAddress.setArrowVisibility(View.INVISIBLE);

        mSivReviewStatus.setTitleText(R.string.review_status);
        // The check status string is shown exactly as the child holds it, with no mapping to a
        // label.
        mSivReviewStatus.setExtraInfoText(mChild.getCheck_status());
        mSivReviewStatus.setArrowVisibility(View.INVISIBLE);
    }
}

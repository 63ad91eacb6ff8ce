/*
 * Screen shown after a vaccination is finished. It reads the record id, vaccination id and
 * selected date from the intent extras, and shows the untoward-effect submit button only when that
 * date is within seven days of now. Submitting forwards the record and vaccination ids to
 * UntowardEffectActivity, a dial button calls the number from HealthCareFragment, and the toolbar
 * finish action closes the screen.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.ui.appointment.untowardeffect.UntowardEffectActivity;
import com.ixnonia.pfizer.ui.healthcarecenter.HealthCareFragment;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class FinishVaccinateActivity extends BaseActivity {
    private String mRid;
    /**
     * Same string as the literal key read in onCreate.
     */
    public final static String ARG_SELECTED_DATE = "select-date";
    Long mVaccinationInfoId;

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;

    @InjectView(R.id.btn_submit_untowardeffect)
    Button mEffectSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finishvaccinate);

        ButterKnife.inject(this);

        // Expects intent extras to be present; getLong returns 0 if the vaccination id key is
        // missing.
        mRid = getIntent().getExtras().getString("rid");
        mVaccinationInfoId = getIntent().getExtras().getLong("com.ixnonia.pfizer.vaccination_id");
        DateTime selectedDate = (DateTime) getIntent().getExtras().getSerializable("select-date");

        // Math.abs lets past and future dates both count: 7 days before or after shows the button,
        // 8 hides it, and daysBetween counts whole days, so 7 days and 23 hours still counts as 7.
        // A null date hides it.
        if (selectedDate != null && Math.abs(Days.daysBetween(selectedDate, DateTime.now()).getDays()) <= 7) {
            mEffectSubmit.setVisibility(View.VISIBLE);
        } else {
            mEffectSubmit.setVisibility(View.GONE);
        }

        L.d("FinishVaccinateActivity" + mRid);
        L.d("FinishVaccinateActivity" + mVaccinationInfoId);
        mCustomToolbar.setTitle(getString(R.string.finish_vaccinate));
        mCustomToolbar.inflateMenu(R.menu.menu_finish_vaccinate);

        // Only action_finish is consumed; other items return false so they are left to other
        // handlers.
        mCustomToolbar.setOnMenuItemClickListener(item -> {
            boolean result;
            switch (item.getItemId()) {
                case R.id.action_finish:
                    finish();
                    result = true;
                    break;
                default:
                    result = false;
            }
            return result;
        });


    }


    @OnClick({R.id.btn_submit_untowardeffect, R.id.btn_dial})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_untowardeffect:
                //疑似异常
                Bundle args = new Bundle();
                args.putString("rid", mRid);
                // Passed on under the key vaccinationinfo-id, not the key it was read from.
                args.putLong("vaccinationinfo-id", mVaccinationInfoId);
                IntentUtils.forward(this, UntowardEffectActivity.class, args);
                break;
            case R.id.btn_dial:
                IntentUtils.forwardDial(mContext, HealthCareFragment.getTel());
                break;
            default:
                break;
        }
    }

}

/*
 * Opens the vaccination page by choosing which fragment to host for one VaccinationInfo.
 * createFragment looks up the record by the id extra and picks a fragment class from the
 * vaccination type; for TYPE_BOTH it also uses the ARG_BOTH_STATE extra. The full extras bundle
 * becomes the fragment's arguments. Any unmatched case ends in UnsupportedOperationException.
 * gotoVaccinationInfoPage is the entry point and copies a caller's bundle into the intent.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.utils.SingleFragmentActivity;

/**
 * 接种预约页面入口
 */
public class SubVaccinationActivity extends SingleFragmentActivity {
    public static final String ARG_VACCINATION_INFO_ID = "com.ixnonia.pfizer.vaccination_id";
    public static final String ARG_BOTH_STATE = "com.ixnonia.pfizer.both_state";
    public static final String ARG_BOTH_STATE_RESULT = "com.ixnonia.pfizer.both_state_result";
    public static final String ARG_STATE1_RESULT = "com.ixnonia.pfizer.state1_result";
    public static final String ARG_STATE2_RESULT = "com.ixnonia.pfizer.state2_result";
    public static final String ARG_BOTH_WHICH = "com.ixnonia.pfizer.both_which";


    public static final int BOTH_STATE_ONE = 0;
    public static final int BOTH_STATE_TWO = 1;
    /**
     * The values are 0, 1 and 3, so an ARG_BOTH_STATE of 2 matches no case and createFragment
     * throws.
     */
    public static final int BOTH_STATE_THREE = 3;

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // The same bundle goes unchanged to the chosen fragment, so it sees
        // ARG_VACCINATION_INFO_ID and every other extra.
        long vaccinationInfoId = args.getLong(ARG_VACCINATION_INFO_ID, -1);
        VaccinationInfo info = VaccinationInfoRepository.get(this, vaccinationInfoId);
        try {
            switch (info.getVaccination().getType()) {
                case Vaccination.TYPE_SINGLE:
                    return AbstractVaccinationFragment.newInstance(SingleVaccinationFragment.class, args);
                case Vaccination.TYPE_BOTH:
                    // Without ARG_BOTH_STATE, the first-state fragment is used.
                    switch (intent.getIntExtra(ARG_BOTH_STATE, BOTH_STATE_ONE)){
                        case BOTH_STATE_ONE:
                            return AbstractVaccinationFragment.newInstance(BothState1VaccinationFragment.class, args);
                        case BOTH_STATE_TWO:
                            return AbstractVaccinationFragment.newInstance(BothState2VaccinationFragment.class, args);
                        case BOTH_STATE_THREE:
                            return AbstractVaccinationFragment.newInstance(BothState3VaccinationFragment.class, args);
                    }
                    break;
                case Vaccination.TYPE_EITHER_OR:
                    return AbstractVaccinationFragment.newInstance(OrVaccinationFragment.class, args);
                default:
                    throw new UnsupportedOperationException("没有此接种类型");
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        throw new UnsupportedOperationException("没有此接种类型");
    }

    /**
     * extra must contain ARG_VACCINATION_INFO_ID, or createFragment looks up id -1.
     */
    public static void gotoVaccinationInfoPage(Context context, Bundle extra) {
        Intent intent = new Intent(context, SubVaccinationActivity.class);
        intent.putExtras(extra);
        context.startActivity(intent);
    }
}

/*
 * Stand-in for the ZXing demo's CaptureActivity: the camera QR-code scanner that the app starts to sign in at the
 * clinic. There is no camera here, so it stands in for a successful scan of the clinic's code and runs the app's
 * own sign-in step (SignDialogFragment, then SignActivity) for the rid it was given.
 */
package bm.Zxing.Demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixnonia.pfizer.ui.appointment.AbstractVaccinationFragment;
import com.ixnonia.pfizer.ui.appointment.SignDialogFragment;

public class CaptureActivity extends FragmentActivity {
    /** What SignActivity answers once the parent has seen the sign-in. */
    private static final int RESULT_SIGNED = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            SignDialogFragment.newInstance(getIntent().getLongExtra("rid", 0)).show(getSupportFragmentManager(), "sign");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_SIGNED) {
            AbstractVaccinationFragment.SIGNED = 200;
        }
        finish();
    }
}

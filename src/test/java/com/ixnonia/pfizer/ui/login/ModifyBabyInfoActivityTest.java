/*
 * Tests the supplement flow after a refused review. The test registers a baby through the service
 * with only a photo, opens the record page, and follows its supplement button to
 * ModifyBabyInfoActivity. There it picks both missing documents from the gallery and submits. It
 * then starts the home screen and waits until the stored child's check status becomes 1 after the
 * schedule syncs.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.appointment.SubVaccinationActivity;
import com.ixnonia.pfizer.ui.appointment.SubVaccinationActivityTest;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ModifyBabyInfoActivityTest extends AppTestCase {

    /** J16: the review refused, the record page sends the parent to supplement the two documents. */
    @Test
    public void refusedReviewSupplementsDocuments() {
        String phone = newParent();
        PfizerService service = Pfizer.getPfizerService();
        // The parent logs in through the service directly, so the baby can be posted without any
        // screen.
        String token = service.auth(phone, PASSWORD).body.token;
        // Born today; only the baby's photo reaches the server, not the green book nor the birth certificate.
        service.postUploadInfo(token, "王芳", 2, "小明", 1, LocalDate.now().toString(), "A123456",
                "", "", upload(token, "babypic"), 1).toBlocking().first();
        // The record-page intent comes from the helper in the record test.
        Intent record = SubVaccinationActivityTest.openRecord(phone, 0);

        SubVaccinationActivity page = Robolectric.buildActivity(SubVaccinationActivity.class, record).setup().get();
        // The record page holds its content in a fragment in the content container, so the button
        // is looked up in that fragment's view.
        View view = page.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        View supplement = view.findViewById(R.id.bt_additional_information);
        // The supplement button becomes visible only after the refused status has loaded.
        waitFor(() -> supplement.getVisibility() == View.VISIBLE);
        supplement.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyBabyInfoActivity.class.getName(), next.getComponent().getClassName());

        ModifyBabyInfoActivity modify = Robolectric.buildActivity(ModifyBabyInfoActivity.class, next).setup().get();
        // The modify screen opens with the baby's stored name already filled in.
        assertEquals("小明", modify.mEtBabyName.getText().toString());
        pickFromGallery(modify, R.id.iv_lvben_pic);
        pickFromGallery(modify, R.id.iv_birth_certificate);
        modify.findViewById(R.id.btn_submit).performClick();
        // The submit answer arrives later, so the test waits for the success toast before reading
        // the home intent.
        waitFor(() -> ShadowToast.showedToast("上传补充资料成功"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // Home syncs the schedule again: the server now holds all documents and answers passed.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitFor(() -> ChildRepository.getDefaultChild(activity).getCheckStatus() == 1);
    }

    /**
     * Taps a picture, chooses item 1 of the chooser dialog, and expects a GET_CONTENT intent. It
     * then answers that intent with the test picture's file URI and RESULT_OK.
     */
    private static void pickFromGallery(Activity activity, int picture) {
        activity.findViewById(picture).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    }
}

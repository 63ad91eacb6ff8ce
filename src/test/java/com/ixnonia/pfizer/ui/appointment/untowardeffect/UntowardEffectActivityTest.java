/*
 * Tests for the adverse reaction report screen. The first follows the path from a finished record:
 * Home shows the report entry, and the form's checks fail one after another (description, picture,
 * temperature, symptom), each shown as a toast until it passes. It then sees a failed post keep
 * the form open and a second post close it, and reads the stored report back from the server. The
 * second test opens the screen from FinishVaccinateActivity and shows that a missing rid closes it
 * at once. find is a recursive view search that the list test reuses.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.appointment.FinishVaccinateActivity;
import com.ixnonia.pfizer.ui.appointment.SubVaccinationActivity;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UntowardEffectActivityTest extends AppTestCase {

    @Test
    public void reportFromFinishedRecordChecksInOrderThenPosts() throws IOException {
        String phone = newParentWithBaby(60);
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        // The returned record id is used at the end to read the stored reports back.
        long rid = finishFirst(token);
        logIn(phone);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The entry appears only after Home's data loads, and find skips views that are not shown,
        // so it is polled.
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.vaccination_callback) != null);
        TextView callback = (TextView) find(home.getWindow().getDecorView(), R.id.vaccination_callback);
        assertEquals("不良反应提交", callback.getText().toString());
        callback.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UntowardEffectActivity.class.getName(), next.getComponent().getClassName());

        UntowardEffectActivity report = Robolectric.buildActivity(UntowardEffectActivity.class, next).setup().get();
        RadioGroup symptoms = (RadioGroup) report.findViewById(R.id.radiogroup_zhengzhuang);
        // The seven symptom choices arrive from the server, so the group is empty at first.
        waitFor(() -> symptoms.getChildCount() == 7);
        EditText description = (EditText) report.findViewById(R.id.et_sick_description);
        View sure = report.findViewById(R.id.btn_sure);

        // With the form empty, the description check is the first to fail.
        sure.performClick();
        assertEquals(report.getString(R.string.message_description_null), lastToast());
        // A char[201] holds NUL characters, which replace turns into 201 copies of one character;
        // the counter reads 200/200, so the field keeps at most 200.
        description.setText(new String(new char[201]).replace('\0', '热'));
        assertEquals("200/200", ((TextView) report.findViewById(R.id.tv_check_text_number)).getText().toString());
        description.setText("发热，哭闹");
        sure.performClick();
        assertEquals(report.getString(R.string.message_sick_description_picture), lastToast());

        ImageView picture = (ImageView) report.findViewById(R.id.iv_add_picture);
        picture.performClick();
        // Item 1 of the chooser picks the gallery; item 0 below picks the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The gallery's reply is a file Uri in the result intent's data.
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Drawable fromGallery = picture.getDrawable();
        assertNotNull(fromGallery);
        // or a photo (on a device with storage): the camera writes it where the app told it to
        picture.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test acts as the camera and writes the image to the EXTRA_OUTPUT Uri the app
        // supplied; the camera reply then carries no data because the photo is already there.
        try (OutputStream out = report.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(picture().toPath(), out);
        }
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A different drawable object shows that the photo replaced the gallery picture.
        assertNotSame(fromGallery, picture.getDrawable());
        sure.performClick();
        assertEquals(report.getString(R.string.message_input_temperature), lastToast());

        ((EditText) report.findViewById(R.id.et_temperature)).setText("38.5");
        sure.performClick();
        assertEquals(report.getString(R.string.message_select_symptom), lastToast());

        // The first choice's position matches symptom id "1" in the stored report below.
        RadioButton fever = (RadioButton) symptoms.getChildAt(0);
        assertEquals("发热", fever.getText().toString());
        fever.performClick();
        // a failed post leaves the form open
        failNextCall("postReactionsInfo", "50% sent");
        sure.performClick();
        // The latest dialog is the loading dialog; once it closes, the failed call is over.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertFalse(report.isFinishing());
        // Only one call was set to fail, so this submit goes through.
        sure.performClick();
        waitFor(report::isFinishing);
        // (Home's short news lists may toast their end meanwhile)
        assertTrue(ShadowToast.showedToast(report.getString(R.string.submit_success)));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubVaccinationActivity.class.getName(), back.getComponent().getClassName());
        // The report screen returns to the record page with the same record id and status "begin".
        assertEquals(next.getLongExtra("vaccinationinfo-id", -1), back.getLongExtra(SubVaccinationActivity.ARG_VACCINATION_INFO_ID, -2));
        assertEquals("begin", back.getStringExtra("reactionstatus"));

        List<Result.Reaction> rows = service.getReactionsById(token, String.valueOf(rid)).toBlocking().first().body;
        // The parent's report comes first and is followed by a second row.
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).user);
        assertEquals("1", rows.get(0).symptomid);
        // The form adds ℃ after the typed number.
        assertEquals("38.5℃", rows.get(0).temperature);
        assertEquals("发热，哭闹", rows.get(0).discription);
        assertNotNull(rows.get(0).pic);
    }

    @Test
    public void openedFromFinishedInjectionScreen() {
        Bundle args = new Bundle();
        args.putString("rid", "5");
        args.putSerializable(FinishVaccinateActivity.ARG_SELECTED_DATE, DateTime.now());
        args.putLong(SubVaccinationActivity.ARG_VACCINATION_INFO_ID, 7);
        Activity finished = Robolectric.buildActivity(FinishVaccinateActivity.class, new Intent().putExtras(args)).setup().get();
        // The finished screen offers the report button.
        View submit = finished.findViewById(R.id.btn_submit_untowardeffect);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UntowardEffectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("rid"));
        assertEquals(7, next.getLongExtra("vaccinationinfo-id", -1));

        // without a rid the screen closes and sets up nothing
        next.removeExtra("rid");
        // Built from the same intent with rid removed.
        UntowardEffectActivity report = Robolectric.buildActivity(UntowardEffectActivity.class, next).setup().get();
        assertTrue(report.isFinishing());
        // No action bar means setup stopped before the toolbar was set.
        assertNull(report.getSupportActionBar());
    }


    /** Records the first schedule item's injection as done today; the server takes reports only after that. */

    /** The first shown view with this id under root. */
    static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }
}

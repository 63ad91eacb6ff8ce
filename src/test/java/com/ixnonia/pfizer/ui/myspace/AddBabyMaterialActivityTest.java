/*
 * Drives the add-baby form from start to finish against the test server. A logged-in parent with
 * one baby opens the list and taps add, and the form is built from the very intent the list
 * started for a result. Each submit on an incomplete form shows the toast for the first missing
 * field, so the test fills the fields one at a time in the order the form checks them. After a
 * station is chosen through its own screen, one post is made to fail and a second submit goes
 * through. The test then checks the result code, the broadcast, the baby the server kept and that
 * the list reloads to two rows.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.dialogfragment.DatePickerFragment;
import com.ixnonia.pfizer.net.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddBabyMaterialActivityTest extends AppTestCase {

    /** Submits and returns the toast it shows. */
    private static String submit(Activity add) {
        // The toast is read straight after the click, so the check must run on the click itself;
        // if no toast is shown, the last earlier toast comes back instead.
        add.findViewById(R.id.btn_submit).performClick();
        return lastToast();
    }

    /** Picks a picture from the gallery for the given picture view. */
    private static void pick(Activity add, int view) {
        add.findViewById(view).performClick();
        // Item 1 of the picture-source dialog must start a gallery request, which the next lines
        // fetch and check.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The result is handed back with the same intent that was started, so the form can match
        // it to its own request.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    }

    @Test
    public void checksInOrderThenAddsBaby() {
        String phone = newParentWithBaby(60);
        logIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        BabyListActivity list = BabyListActivityTest.openList();
        list.findViewById(R.id.btn_add_baby).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddBabyMaterialActivity add = Robolectric.buildActivity(AddBabyMaterialActivity.class, started.intent).setup().get();

        assertEquals("请选择宝宝照片", submit(add));
        pick(add, R.id.riv_baby_pic);
        assertEquals("请输入宝宝姓名", submit(add));
        ((EditText) add.findViewById(R.id.et_baby_name)).setText("小刚");
        assertEquals("请选择性别", submit(add));
        add.findViewById(R.id.radiobutton_son).performClick();
        assertEquals("请选择宝宝生日", submit(add));
        add.findViewById(R.id.tv_birthday).performClick();
        // The fragment only appears once its transaction has run, so the test polls for it instead
        // of looking it up at once.
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("birthday") != null);
        DatePickerDialog date = (DatePickerDialog) ((DatePickerFragment) add.getSupportFragmentManager().findFragmentByTag("birthday")).getDialog();
        // DatePicker months count from zero, so 2 means March and the field must read 2024-03-07.
        date.updateDate(2024, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2024-03-07".equals(((TextView) add.findViewById(R.id.tv_birthday)).getText().toString()));
        assertEquals("请输入出生证号", submit(add));
        ((EditText) add.findViewById(R.id.et_birth_certificate_no)).setText("C777");
        assertEquals("请上传绿本照片", submit(add));
        pick(add, R.id.iv_lvben_pic);
        assertEquals("请上传出生证照片", submit(add));
        pick(add, R.id.iv_birth_certificate);
        assertEquals("请选择接种站", submit(add));

        add.findViewById(R.id.rl_select_vaccine_site).performClick();
        Intent pickStation = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectVaccineStationActivity stations = Robolectric.buildActivity(SelectVaccineStationActivity.class, pickStation).setup().get();
        RecyclerView rv = (RecyclerView) stations.findViewById(R.id.rv_list);
        // Stations load in the background, and row 1 is clicked next, so at least two rows must be
        // laid out first.
        waitFor(() -> rv.getChildCount() > 1);
        rv.getChildAt(1).performClick();
        shadowOf(add).receiveResult(pickStation, Activity.RESULT_OK, shadowOf(stations).getResultIntent());

        // a failed post is told, and the form stays for another try
        failNextCall("postBabyInfo", "timeout");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提交失败，请稍后再试".equals(lastToast()));
        assertFalse(add.isFinishing());
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The broadcast is the first one sent in this test, so it sits at index 0.
        assertEquals("com.ixnonia.pfizer.baby_change", shadowOf(app).getBroadcastIntents().get(0).getAction());
        List<Result.Baby> babies = BabyListActivityTest.serverBabies(phone);
        // The seeded baby comes first on the server, so the one just added is at index 1.
        Result.Baby added = babies.get(1);
        assertEquals("小刚 儿子 2024-03-07 C777 城西妇幼保健院预防接种室 档案审核通过",
                added.name + " " + added.sex + " " + added.birthday + " " + added.birthId + " " + added.station + " " + added.check_status);
        assertTrue(added.pic.contains("/Uploads/babypic_"));

        // Returning RESULT_OK to the list with no data is what makes it reload, and the wait holds
        // until both babies show.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView babyRows = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor(() -> babyRows.getChildCount() == 2);
    }
}

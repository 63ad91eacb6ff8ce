/*
 * Tests UploadBabyInfoActivity. Submitting repeatedly walks through each required field in order,
 * filling each one in turn, with the pictures answered as camera or gallery results and the
 * station chosen through SelectVaccineStationActivity. One post fails and one succeeds. The test
 * then checks what the server and the device hold, and that the home screen shows its remind
 * dialog. A second test checks that the birthday picker fragment survives recreating the activity.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.myspace.SelectVaccineStationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.nio.file.Files;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadBabyInfoActivityTest extends AppTestCase {

    /**
     * Clicks submit and expects the given toast at once, so each validation must run during the
     * click.
     */
    private static void submitShows(UploadBabyInfoActivity screen, String toast) {
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(toast, lastToast());
    }

    /** Taps a picture, chooses camera (0) or gallery (1) and answers the started intent with a picture. */
    private static void pick(UploadBabyInfoActivity screen, View picture, int choice) throws Exception {
        picture.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choice);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Intent data = new Intent();
        // For the camera, the result carries no data, so the picture is written into the
        // EXTRA_OUTPUT URI that the screen supplied.
        if (choice == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
                Files.copy(picture().toPath(), out);
            }
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
            assertEquals("image/*", started.intent.getType());
            // For the gallery, the result's data is the test picture's file URI.
            data.setData(Uri.fromFile(picture()));
        }
        // Both choices answer with RESULT_OK. For the camera, the data intent stays empty.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void checksInOrderThenUploadsStoresAndEntersHomeWithRemind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = newParent();
        String token = Pfizer.getPfizerService().auth(phone, PASSWORD).body.token;
        Intent intent = new Intent(context, UploadBabyInfoActivity.class).putExtra("token", token)
                .putExtra(UploadBabyInfoActivity.KEY_USERNAME, phone).putExtra(UploadBabyInfoActivity.KEY_PASSWORD, PASSWORD);
        UploadBabyInfoActivity screen = Robolectric.buildActivity(UploadBabyInfoActivity.class, intent).setup().get();

        // The checks run in a fixed order: baby photo, parent name, parent role, baby name, baby
        // sex, then birthday.
        submitShows(screen, "请选择宝宝照片");
        pick(screen, screen.mIvBabyPic, 1);
        submitShows(screen, "请输入家长姓名");
        screen.mEtJiazhangName.setText("王芳");
        submitShows(screen, "请选择性别");
        // The same "请选择性别" (choose a sex) toast is shown for the parent's role and again for the
        // baby's sex.
        screen.mRadiobuttonMom.performClick();
        submitShows(screen, "请输入宝宝姓名");
        screen.mEtBabyName.setText("小红");
        submitShows(screen, "请选择性别");
        screen.mRadiobuttonGirl.performClick();
        submitShows(screen, "请选择宝宝生日");

        screen.mTvBirthday.performClick();
        // The picker fragment is added after the click returns, so the test waits for its tag.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("birthday") != null);
        DatePickerDialog birthday = (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("birthday")).getDialog();
        // The picker's months start at 0, so month 0 is January and the field shows 2024-01-05.
        birthday.updateDate(2024, 0, 5);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.mTvBirthday.length() > 0);
        assertEquals("2024-01-05", screen.mTvBirthday.getText().toString());

        // After the birthday come the certificate number, the green book picture by camera, the
        // birth certificate picture by gallery, and the station.
        submitShows(screen, "请输入出生证号");
        screen.mEtBirthCertificateNo.setText("A123456");
        submitShows(screen, "请上传绿本照片");
        pick(screen, screen.mIvLvbenPic, 0);
        submitShows(screen, "请上传出生证照片");
        pick(screen, screen.mIvBirthCertificate, 1);
        submitShows(screen, "请选择接种站");

        screen.mRlSelectVaccineSite.performClick();
        ShadowActivity.IntentForResult toStations = shadowOf(screen).getNextStartedActivityForResult();
        SelectVaccineStationActivity stations = Robolectric.buildActivity(SelectVaccineStationActivity.class,
                toStations.intent).setup().get();
        RecyclerView list = (RecyclerView) stations.findViewById(R.id.rv_list);
        // The station list loads after startup. The test waits for its three rows and clicks the
        // third.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        // The station screen's result code and intent are handed back to the upload screen by
        // hand.
        shadowOf(screen).receiveResult(toStations.intent, shadowOf(stations).getResultCode(),
                shadowOf(stations).getResultIntent());
        assertEquals("南湖街道社区卫生服务站", screen.mTvStationName.getText().toString());

        // a failed post is told, and the form stays for another try
        failNextCall("postUploadInfo", "timeout");
        screen.findViewById(R.id.btn_submit).performClick();
        // The loading dialog is captured right after the click, so the wait can see it hidden
        // after the failure.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> "提交失败，请稍后再试".equals(lastToast()) && !loading.isShowing());
        // The second submit succeeds and finishes the screen.
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        Result.UserBabyInfo held = Pfizer.getPfizerService().getUserbabyInfo(token).toBlocking().first().body;
        assertEquals("王芳", held.user.name);
        Result.Baby baby = held.baby.get(0);
        assertEquals("小红", baby.name);
        assertEquals("2024-01-05", baby.birthday);
        assertEquals("南湖街道社区卫生服务站", baby.station);
        // The girl option is stored on the server as "女儿" (daughter).
        assertEquals("女儿", baby.sex);
        assertEquals("档案审核通过", baby.check_status); // the server holds all three pictures
        // The device stores the child under the server's bid, and the account is saved under the
        // phone.
        assertEquals("小红", ChildRepository.getChildDao(context).load(baby.bid).getName());
        assertEquals(phone, AccountAuthenticator.getDefaultAccount(context).name);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The remind dialog is added after startup, so the test waits for its tag before checking
        // that it shows.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("remind-dialog") != null);
        assertTrue(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("remind-dialog")).getDialog()
                .isShowing());
    }

    /** The birthday picker comes back when the screen is made anew, as on a rotation. */
    @Test
    public void birthdayPickerOutlivesARecreation() {
        // An empty token is enough, because this test never submits.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadBabyInfoActivity.class).putExtra("token", "");
        ActivityController<UploadBabyInfoActivity> controller = Robolectric.buildActivity(UploadBabyInfoActivity.class, intent).setup();
        controller.get().mTvBirthday.performClick();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("birthday") != null);

        // Recreating the activity as a rotation would must bring the picker fragment back under
        // the same tag.
        controller.recreate();

        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("birthday"));
    }
}

/*
 * Tests LoginActivity. A parent with a baby ends on the home screen, and the account, the babies
 * and the current child are stored on the device. A parent without a baby is sent to the
 * first-baby screen with nothing stored. Empty fields are refused in order, and both a wrong
 * password and a failure with unreadable text end with the same toast and no new screen.
 */
package com.ixnonia.pfizer.ui.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void logInWithBabyStoresBabiesAndAccountAndEntersHome() {
        String phone = newParentWithBaby(60);

        Intent next = logIn(phone);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is told it was entered from launch.
        assertTrue(next.getBooleanExtra(HomeActivity.EXTRA_FROM_LAUNCH, false));
        Context context = RuntimeEnvironment.getApplication();
        Account account = AccountAuthenticator.getDefaultAccount(context);
        assertEquals(phone, account.name);
        // The default account holds the phone as its name and the password in the account manager.
        assertEquals(PASSWORD, AccountManager.get(context).getPassword(account));
        List<Child> babies = ChildRepository.getChildDao(context).loadAll();
        assertEquals(1, babies.size());
        assertEquals("小明", babies.get(0).getName());
        // The user info's bid and the current child id both point at the one stored baby.
        assertEquals(babies.get(0).getId().longValue(), AccountDataManager.getUserInfo(context).bid);
        assertEquals(babies.get(0).getId().longValue(), ChildRepository.getCurrentChildId(context));
        // No log line may carry the password as a pwd= pair.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains("pwd=" + PASSWORD));
        }
    }

    @Test
    public void logInWithoutBabyOpensFirstBabyScreen() {
        String phone = newParent();

        Intent next = logIn(phone);

        assertEquals(UploadBabyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra(UploadBabyInfoActivity.KEY_USERNAME));
        assertEquals(PASSWORD, next.getStringExtra(UploadBabyInfoActivity.KEY_PASSWORD));
        // The server confirms that this parent's token has no babies.
        assertTrue(Pfizer.getPfizerService().getUserbabyInfo(next.getStringExtra("token")).toBlocking().first()
                .body.baby.isEmpty());
        assertEquals("请先添加宝宝资料", lastToast());
        // No account is stored until a baby has been added.
        assertNull(AccountAuthenticator.getDefaultAccount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPassword() {
        String phone = newParent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = login.mEtUsername;
        EditText password = login.mEtPassword;
        Button button = login.mBtnLogin;

        // With a password but no phone, the phone check fires first.
        password.setText(PASSWORD);
        button.performClick();
        assertEquals("请输入手机号", lastToast());

        username.setText(phone);
        password.setText("");
        button.performClick();
        assertEquals("请输入密码", lastToast());

        // A password with one extra character is refused by the server.
        password.setText(PASSWORD + "x");
        button.performClick();
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        // a failure whose text can't be decoded ends the same way
        ShadowToast.reset();
        failNextCall("authObservable", "50% sent");
        button.performClick();
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        // After the failure the loading dialog is hidden and the screen stays open with nothing
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

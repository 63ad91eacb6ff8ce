/*
 * Tests PasswordActivity in register mode. It checks how many toasts each rule produces and the
 * order of the checks: network, phone, code, then the server's answer. A server refusal and a
 * failure with unreadable text must each end with a toast, a hidden loading dialog and the screen
 * still open.
 */
package com.ixnonia.pfizer.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnonia.pfizer.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordActivityTest extends AppTestCase {
    /**
     * The general rule message, shown after any more specific password message.
     */
    private static final String PASSWORD_ERROR = "密码由6～22位字母、数字或符号组成";

    /**
     * Builds the password screen in register mode. The code extra is added only when it is
     * non-null, so passing null tests a missing code.
     */
    private static PasswordActivity passwordScreen(String phone, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra(RegisterActivity.STR_PASSWORD_TYPE, RegisterActivity.STR_REGISTER)
                .putExtra(RegisterActivity.STR_PHONE_NUMBER, phone);
        if (code != null) {
            intent.putExtra(RegisterActivity.STR_ACTIVATION_CODE, code);
        }
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    /** Clicks the button with these passwords typed; the number of toasts it shows. */
    private static int submit(PasswordActivity screen, String password, String confirm) {
        screen.mEtPassword.setText(password);
        screen.mEtConfirmPassword.setText(confirm);
        // Toasts are cleared before the click, so the count covers only this submit.
        ShadowToast.reset();
        screen.mBtnRegister.performClick();
        return ShadowToast.shownToastCount();
    }

    @Test
    public void passwordRules() {
        PasswordActivity screen = passwordScreen(newPhone(), "123456");

        // "abc12" has five characters, so the click gives two toasts: the length message first,
        // then the rule message.
        assertEquals(2, submit(screen, "abc12", "abc123"));
        assertTrue(ShadowToast.showedToast("密码不能少于6位"));
        assertEquals(PASSWORD_ERROR, lastToast());

        // Passwords that differ give the mismatch message and then the rule message.
        assertEquals(2, submit(screen, "abc123", "abc124"));
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        assertEquals(PASSWORD_ERROR, lastToast());

        // A space fails only the rule check, so the click gives a single toast.
        assertEquals(1, submit(screen, "abc 123", "abc 123"));
        assertEquals(PASSWORD_ERROR, lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void checksRunInOrderBeforeTheRequest() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored below.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        PasswordActivity screen = passwordScreen("2390000000", null);
        // With no network, the network toast wins even though the password is also too short.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(screen, "abc12", "abc12");
        assertEquals("网络不可用，请检查网络连接", lastToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, the ten-digit phone is refused before the password is looked
        // at, with a single toast.
        assertEquals(1, submit(screen, "abc12", "abc12"));
        assertEquals("请输入正确的手机号", lastToast());

        screen = passwordScreen(newPhone(), null);
        // With no code extra, a good phone and good passwords stop at the code check.
        assertEquals(1, submit(screen, PASSWORD, PASSWORD));
        assertEquals("请输入正确的验证码", lastToast());

        // All checks pass, but the server refuses a code that it never sent.
        screen = passwordScreen(newPhone(), "000000");
        // No toast appears during the click. The refusal arrives later and keeps the server's
        // leading space.
        assertEquals(0, submit(screen, PASSWORD, PASSWORD));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(" 验证码错误", lastToast());
        // The loading dialog is hidden after the server answers.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a failure whose text can't be decoded is told all the same
        failNextCall("postRegister", "50% sent");
        submit(screen, PASSWORD, PASSWORD);
        waitFor(() -> "提交失败，请稍后再试".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Tests the forgotten-password flow. The happy path sends a code to a registered phone, waits out
 * the countdown, passes a forget-password intent to PasswordActivity, and logs in with the new
 * password. A second test checks the order of the phone, code and registration checks on the first
 * screen. Each started screen is built from the intent the previous screen started, so the
 * intents' extras carry the flow forward.
 */
package com.ixnonia.pfizer.ui.login;

import android.content.Intent;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTestCase {

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = newParentWithBaby(30);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.mEtPhoneNumber.setText(phone);
        forget.mBtnGetActivationCode.performClick();
        waitFor(() -> "验证码已发送".equals(lastToast()));
        // The code button stays unclickable while its countdown runs.
        assertFalse(forget.mBtnGetActivationCode.isClickable());
        // Advancing the main looper sixty seconds ends the countdown and restores the button's
        // text.
        shadowOf(forget.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", forget.mBtnGetActivationCode.getText().toString());

        // The code typed in is the one the test server last sent to this phone.
        forget.mEtActivationCode.setText(server.lastSmsCode(phone));
        forget.mBtnNext.performClick();
        Intent toPassword = shadowOf(forget).getNextStartedActivity();
        // The password type extra tells PasswordActivity to reset the password rather than
        // register. The reset toast below confirms this.
        assertEquals(ForgetPasswordActivity.STR_FORGET_PASSWORD,
                toPassword.getStringExtra(ForgetPasswordActivity.STR_PASSWORD_TYPE));

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, toPassword).setup().get();
        password.mEtPassword.setText("new#pass1");
        password.mEtConfirmPassword.setText("new#pass1");
        password.mBtnRegister.performClick();
        waitFor(() -> "密码已重置，请登录".equals(lastToast()));
        // The log-in screen is read from the application's started activities, not from the
        // password screen's.
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.mEtUsername.setText(phone);
        login.mEtPassword.setText("new#pass1");
        login.mBtnLogin.performClick();
        // The next activity is read only after log-in finishes, so the home intent is already
        // queued.
        waitFor(login::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forgetPasswordChecksPhoneAndCode() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A ten-digit number fails the phone check.
        forget.mEtPhoneNumber.setText("1390000000");
        forget.mBtnGetActivationCode.performClick();
        assertEquals("请输入正确的手机号", lastToast());
        // Next checks the phone before the code, so it shows the same toast.
        forget.mBtnNext.performClick();
        assertEquals("请输入正确的手机号", lastToast());

        forget.mEtPhoneNumber.setText(newPhone());
        // A valid phone with an empty code fails the code check, and no screen opens.
        forget.mBtnNext.performClick();
        assertEquals("请输入正确的验证码", lastToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        // The server sends no code to a phone that is not registered; the button stays usable.
        forget.mBtnGetActivationCode.performClick();
        // After this refusal the button keeps its label and stays clickable.
        waitFor(() -> "获取验证码失败".equals(lastToast()));
        assertTrue(forget.mBtnGetActivationCode.isClickable());
        assertEquals("获取验证码", forget.mBtnGetActivationCode.getText().toString());
    }
}

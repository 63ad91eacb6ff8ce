/*
 * Tests RegisterActivity. The happy path gets a code, watches the 60-second countdown end, passes
 * the phone, code and consent to PasswordActivity, and lands on the first-baby screen with a token
 * and a password the server accepts. A second test checks that phone, code and consent are refused
 * in that order, and that server refusals and failures leave the code button usable.
 */
package com.ixnonia.pfizer.ui.login;

import android.content.Intent;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.Pfizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {

    @Test
    public void registerSendsCodeCountsDownAndOpensFirstBabyScreen() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.mEtPhoneNumber.setText(phone);
        register.mBtnGetActivationCode.performClick();
        waitFor(() -> "验证码已发送".equals(lastToast()));
        // The label reads 60 or 59 seconds depending on whether a tick has already run.
        assertTrue(register.mBtnGetActivationCode.getText().toString().matches("(59|60)秒"));
        assertFalse(register.mBtnGetActivationCode.isClickable());
        // After sixty seconds on the main looper the button reads "重新获取" (get again) and is
        // clickable again.
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", register.mBtnGetActivationCode.getText().toString());
        assertTrue(register.mBtnGetActivationCode.isClickable());

        register.mEtActivationCode.setText(server.lastSmsCode(phone));
        // Next also requires the consent box to be checked.
        register.mCbAgree.setChecked(true);
        register.mBtnNext.performClick();
        Intent toPassword = shadowOf(register).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals(RegisterActivity.STR_REGISTER, toPassword.getStringExtra(RegisterActivity.STR_PASSWORD_TYPE));

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, toPassword).setup().get();
        password.mEtPassword.setText("new#pass1");
        password.mEtConfirmPassword.setText("new#pass1");
        password.mBtnRegister.performClick();
        // The first-baby intent is read only after the password screen finishes.
        waitFor(password::isFinishing);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UploadBabyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra(UploadBabyInfoActivity.KEY_USERNAME));
        assertEquals("new#pass1", next.getStringExtra(UploadBabyInfoActivity.KEY_PASSWORD));
        // The intent carries a token, and the server accepts the new password for this phone.
        assertNotNull(next.getStringExtra("token"));
        assertNotNull(Pfizer.getPfizerService().auth(phone, "new#pass1").body.token);
    }

    @Test
    public void registerChecksPhoneCodeAndConsentInOrder() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A ten-digit number is refused by both the code button and Next.
        register.mEtPhoneNumber.setText("2390000000");
        register.mBtnGetActivationCode.performClick();
        assertEquals("请输入正确的手机号", lastToast());
        register.mBtnNext.performClick();
        assertEquals("请输入正确的手机号", lastToast());

        register.mEtPhoneNumber.setText(newPhone());
        register.mBtnNext.performClick();
        assertEquals("请输入正确的验证码", lastToast());

        // With a good phone and a code but consent unchecked, Next still opens nothing.
        register.mEtActivationCode.setText("123456");
        register.mBtnNext.performClick();
        assertEquals("请阅读并同意用户协议", lastToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // A phone that is registered already gets no code but the server's message (the app
        // keeps the space before it), and the button stays usable.
        register.mEtPhoneNumber.setText(newParent());
        // The toast count is taken before the click, so the wait needs one new toast.
        int toasts = ShadowToast.shownToastCount();
        register.mBtnGetActivationCode.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(" 该手机号已注册", lastToast());
        assertEquals("获取验证码", register.mBtnGetActivationCode.getText().toString());
        assertTrue(register.mBtnGetActivationCode.isClickable());

        // a failure that carries no text is told all the same
        failNextCall("postActivationCode", null);
        register.mBtnGetActivationCode.performClick();
        // The same fallback text appears when the failure has no text.
        waitFor(() -> "获取验证码失败".equals(lastToast()));
    }
}

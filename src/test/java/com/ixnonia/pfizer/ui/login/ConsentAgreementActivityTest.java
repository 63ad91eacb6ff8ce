/*
 * Checks that the register screen's rule link opens ConsentAgreementActivity and that the
 * agreement text shown there is plain text.
 */
package com.ixnonia.pfizer.ui.login;

import android.content.Intent;

import com.ixnonia.pfizer.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsentAgreementActivityTest extends AppTestCase {

    @Test
    public void registerScreenOpensTheConsentText() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.mTvVaccineRule.performClick();
        // The link opens the agreement screen. The started intent is then reused to build that
        // screen.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ConsentAgreementActivity.class.getName(), next.getComponent().getClassName());

        ConsentAgreementActivity consent = Robolectric.buildActivity(ConsentAgreementActivity.class, next).setup().get();
        String text = consent.mTvConsentAgreementDetail.getText().toString();
        assertTrue(text.startsWith("用户协议"));
        assertTrue(text.contains("1. 您填写的宝宝资料"));
        // The detail text must contain no raw paragraph tags, so the markup is not shown as typed.
        assertFalse(text.contains("<p>"));
    }
}

/*
 * Checks the invite screen. Each refused phone is sent in turn and must give its own toast without
 * closing the screen; then the role at index 3 is chosen and sent with a new phone, and the server
 * must keep that phone with type 3.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.widget.EditText;
import android.widget.Spinner;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class InviteFamilyActivityTest extends AppTestCase {

    @Test
    public void checksPhoneThenSendsRoleIndex() {
        logIn(newParentWithBaby(60));
        InviteFamilyActivity invite = Robolectric.buildActivity(InviteFamilyActivity.class).setup().get();
        EditText phone = (EditText) invite.findViewById(R.id.et_phone_number);
        Spinner role = (Spinner) invite.findViewById(R.id.spinner_select_role);

        // Empty and spaces-only input give the empty-phone toast, while an eleven-digit number
        // starting with 2 and a ten-digit number give the format toast.
        String[][] refused = {{"", "请输入手机号"}, {"   ", "请输入手机号"}, {"23912345678", "手机号格式不正确"}, {"1391234567", "手机号格式不正确"}};
        for (String[] r : refused) {
            phone.setText(r[0]);
            invite.findViewById(R.id.btn_send).performClick();
            // The input is passed as the assertion message, so a failure names the phone that was
            // checked.
            assertEquals(r[0], r[1], lastToast());
        }
        assertFalse(invite.isFinishing());

        assertEquals("奶奶", role.getAdapter().getItem(3));
        role.setSelection(3);
        // roleIndex is set by the spinner's selection listener, which runs later rather than
        // inside setSelection, hence the wait.
        waitFor(() -> invite.roleIndex == 3);
        String invited = newPhone();
        phone.setText(invited);
        invite.findViewById(R.id.btn_send).performClick();
        waitFor(invite::isFinishing);

        assertEquals("邀请已发送", lastToast());
        List<Map<String, Object>> kept = ServerRecords.of(server, "invitations");
        // The server keeps the role's index, not its label.
        assertEquals(invited + " 3", kept.get(kept.size() - 1).get("phone") + " " + kept.get(kept.size() - 1).get("type"));
    }
}

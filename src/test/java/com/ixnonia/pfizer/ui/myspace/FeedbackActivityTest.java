/*
 * Checks the feedback screen. The text field caps input at 300 characters and keeps a live
 * counter; an empty submit is refused with a toast and the screen stays open. A real submit closes
 * the screen, shows the success toast and leaves the text in the server's feedback records.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.widget.EditText;
import android.widget.TextView;

import com.ixnonia.pfizer.AppTestCase;
import com.ixnonia.pfizer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void limitsToThreeHundredThenChecksEmptyThenSends() {
        logIn(newParentWithBaby(60));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = (EditText) feedback.findViewById(R.id.et_feedback);
        TextView counter = (TextView) feedback.findViewById(R.id.tv_check_text_number);

        // Replacing the 301 zero chars gives 301 copies of the character; the field keeps 300, so
        // the cap cuts the input rather than refusing it.
        text.setText(new String(new char[301]).replace('\0', '好'));
        assertEquals(300, text.length());
        assertEquals("300/300", counter.getText().toString());

        text.setText("");
        assertEquals("0/300", counter.getText().toString());
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", lastToast());
        assertFalse(feedback.isFinishing());

        // nanoTime makes the text unique, so the last feedback record can only be this one.
        String content = "预约页面希望能显示排队人数 " + System.nanoTime();
        text.setText(content);
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
        // No endpoint returns feedback, so the server's kept records are read directly.
        List<Map<String, Object>> kept = ServerRecords.of(server, "feedback");
        assertEquals(content, kept.get(kept.size() - 1).get("content"));
    }
}

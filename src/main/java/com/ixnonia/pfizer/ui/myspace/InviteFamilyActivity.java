/*
 * Lets the user invite a family member by phone number and role. onCreate sets the layout, binds
 * the views, and then initView sets up the toolbar and fills the role spinner from a string array,
 * keeping the chosen position in roleIndex. onSubmit checks the number, hides the keyboard, shows
 * a loading dialog, fetches an auth token and sends the invite with the role position as a string.
 * On success it closes the screen.
 */
package com.ixnonia.pfizer.ui.myspace;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

public class InviteFamilyActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @InjectView(R.id.spinner_select_role)
    Spinner mSpinnerSelectRole;
    @InjectView(R.id.btn_send)
    Button mBtnSend;

    /**
     * Holds the family_roles entries in array order, so a spinner position is also an index into
     * that array.
     */
    private ArrayAdapter arrayAdapter;

    /**
     * Starts at 0, matching the spinner's initially shown first entry, and is sent as a decimal
     * string; picking the third role sends "2".
     */
    int roleIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_family);

        // Must come after setContentView, because the views are looked up in the inflated layout,
        // and before initView, which uses them.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {

        mCustomToolbar.setTitle(R.string.invite_family);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        arrayAdapter = ArrayAdapter.createFromResource(mContext, R.array.family_roles,
                android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSelectRole.setAdapter(arrayAdapter);
        mSpinnerSelectRole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is kept, not the label, so the request depends on the order of
                // family_roles.
                roleIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @OnClick(R.id.btn_send)
    public void onSubmit(View v) {
        // The empty check trims, so "   " counts as missing, while the format check below tests
        // the untrimmed text.
        if (mEtPhoneNumber.getText().toString().trim().length() == 0) {
            Toast.makeText(mContext, getString(R.string.message_phone_number_is_null), Toast.LENGTH_LONG).show();
            mEtPhoneNumber.requestFocus();
        } else if (!Util.isMobilePhoneNum(mEtPhoneNumber.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.message_phone_number_invalid), Toast.LENGTH_LONG).show();
            mEtPhoneNumber.requestFocus();
        } else {
            // Hiding the keyboard before the loading overlay appears keeps the dialog from sitting
            // behind the soft input.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtPhoneNumber.getWindowToken(), 0);

            PfizerService service = Pfizer.getPfizerService();
            showLoading(getString(R.string.message_submitting), false);
            // bindActivity ties the token request to this activity, and flatMap passes the token
            // into invite. observeOn moves results to the main thread so the toast and finish run
            // on the UI thread. The phone number is read again here, at request time.
            AndroidObservable.bindActivity(this, AccountAuthenticator.getAuthToken(mContext))
                    .flatMap(token -> service.invite(token, mEtPhoneNumber.getText().toString(), String.valueOf(roleIndex)).observeOn(AndroidSchedulers.mainThread()))
                    .subscribe(result -> {
                        stopLoading();
                        Toast.makeText(mContext, getString(R.string.message_invite_success), Toast.LENGTH_LONG).show();
                        // The screen closes only on success.
                        finish();
                    }, e -> {
                        // Loading is dismissed on failure too; the failure is told, the error
                        // logged URL-decoded, and the screen stays open for another try.
                        stopLoading();
                        Toast.makeText(mContext, R.string.message_submit_failed, Toast.LENGTH_SHORT).show();
                        try {
                            // URLDecoder throws IllegalArgumentException on a malformed escape
                            // such as "%zz"; catching RuntimeException keeps the error handler
                            // itself from throwing.
                            L.d(URLDecoder.decode(e.toString(), "UTF-8"));
                        } catch (UnsupportedEncodingException | RuntimeException exception) {
                            exception.printStackTrace();
                        }
                    });

        }
    }

}

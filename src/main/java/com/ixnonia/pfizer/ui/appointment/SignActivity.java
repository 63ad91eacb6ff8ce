/*
 * Shows the outcome of a sign-in: a toolbar, six labelled text fields and a confirm button.
 * onCreate binds the views, then initData fills them from the Result.SignInfo passed as the
 * "signInfo" extra. The confirm button ends the screen with result code 10.
 */
package com.ixnonia.pfizer.ui.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;

/**
 * 签到之后
 */
public class SignActivity extends BaseActivity {


    CustomToolbar mCustomToolbar;
    Button bt_signed_confirm;
    TextView tv_activity_sing_succeed_code;
    TextView tv_activity_sing_succeed_vaccineName;
    TextView tv_activity_sing_succeed_stationName;
    TextView tv_activity_sing_succeed_userName;
    TextView tv_activity_sing_succeed_babyName;
    TextView tv_activity_sing_succeed_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_succeed);


        mCustomToolbar = (CustomToolbar) findViewById(R.id.custom_toolbar);
        mCustomToolbar.setTitle("签到成功");
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);


        bt_signed_confirm = (Button) findViewById(R.id.bt_signed_confirm);

        tv_activity_sing_succeed_code = (TextView) findViewById(R.id.tv_activity_sing_succeed_code);
        tv_activity_sing_succeed_vaccineName = (TextView) findViewById(R.id.tv_activity_sing_succeed_vaccineName);
        tv_activity_sing_succeed_stationName = (TextView) findViewById(R.id.tv_activity_sing_succeed_stationName);
        tv_activity_sing_succeed_userName = (TextView) findViewById(R.id.tv_activity_sing_succeed_userName);
        tv_activity_sing_succeed_babyName = (TextView) findViewById(R.id.tv_activity_sing_succeed_babyName);
        tv_activity_sing_succeed_time = (TextView) findViewById(R.id.tv_activity_sing_succeed_time);


        bt_signed_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 10 reaches the starter's onActivityResult; it is set before finish
                // so that it is delivered.
                setResult(10);
                finish();

            }
        });
        // initData must run after every view is looked up, since it writes into all six text
        // fields.
        initData();
    }

    //初始化数据
    private void initData() {


        Intent intent = getIntent();
        // The extra must be a Result.SignInfo; if it is missing, the texts stay as the layout
        // defines them.
        Result.SignInfo signInfo = (Result.SignInfo) intent.getSerializableExtra("signInfo");

        if (signInfo != null) {

            // Each field is a fixed label followed by a value; string concatenation turns a null
            // value into the text "null".
            tv_activity_sing_succeed_code.setText("预约号：" + signInfo.body.code);
            tv_activity_sing_succeed_vaccineName.setText("疫苗名称：" + signInfo.body.vaccineName);
            tv_activity_sing_succeed_stationName.setText("保健科名称：" + signInfo.body.stationName);
            tv_activity_sing_succeed_userName.setText("家长姓名：" + signInfo.body.userName);
            tv_activity_sing_succeed_babyName.setText("宝贝姓名：" + signInfo.body.babyName);
            tv_activity_sing_succeed_time.setText("时间：" + signInfo.body.time);
        }

    }

}

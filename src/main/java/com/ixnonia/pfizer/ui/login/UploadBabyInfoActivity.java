/*
 * A form screen that collects a baby's details, three pictures and a vaccine station, uploads them
 * and then completes sign-in. onCreate reads the token, username and password from the launching
 * intent. The radio-group listeners keep the chosen sexes in int fields. Tapping a picture view
 * records which slot it is and opens a camera/gallery chooser, and onActivityResult downsamples
 * the returned image into that slot. Submitting checks each input in order, then chains three
 * picture uploads, the info post and a fetch of user and baby data. That data is saved before the
 * app moves on to HomeActivity.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnonia.pfizer.Constants;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountDataManager;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.ui.dialogfragment.DatePickerFragment;
import com.ixnonia.pfizer.base.util.ImageUtils;
import com.ixnonia.pfizer.base.util.IntentUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.base.util.MediaUtil;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.appointment.MessageShowRemind;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.myspace.SelectVaccineStationActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadBabyInfoActivity extends BaseActivity {

    /**
     * Extras keys for the credentials the launcher passes in. They are kept only to hand to
     * finishLogin after a successful submit.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";

    /**
     * Request code for the station picker. It shares one switch in onActivityResult with
     * Constants.GALLERY_REQUEST and CAMERA_REQUEST, so the three must differ, since duplicate case
     * constants do not compile.
     */
    private static final int REQUEST_CODE_GET_VACCINE_STATION = 0x01;

    /**
     * The view fields are package-private rather than private so the injector class in this
     * package can assign them directly.
     */
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.riv_baby_pic)
    ImageView mIvBabyPic;
    @InjectView(R.id.et_jiazhang_name)
    EditText mEtJiazhangName;
    @InjectView(R.id.radiogroup_jiazhang_sex)
    RadioGroup mRadioGroupJiazhangSex;
    @InjectView(R.id.radiobutton_father)
    RadioButton mRadiobuttonDad;
    @InjectView(R.id.radiobutton_mother)
    RadioButton mRadiobuttonMom;
    @InjectView(R.id.et_baby_name)
    EditText mEtBabyName;
    @InjectView(R.id.radiobutton_son)
    RadioButton mRadiobuttonSon;
    @InjectView(R.id.radiobutton_girl)
    RadioButton mRadiobuttonGirl;
    @InjectView(R.id.radiogroup_sex)
    RadioGroup mRadiogroupSex;
    @InjectView(R.id.tv_birthday)
    TextView mTvBirthday;
    @InjectView(R.id.et_birth_certificate_no)
    EditText mEtBirthCertificateNo;
    @InjectView(R.id.iv_lvben_pic)
    ImageView mIvLvbenPic;
    @InjectView(R.id.iv_birth_certificate)
    ImageView mIvBirthCertificate;
    @InjectView(R.id.iv_arrow_forward)
    ImageView mIvArrowForward;
    @InjectView(R.id.rl_select_vaccine_site)
    RelativeLayout mRlSelectVaccineSite;
    @InjectView(R.id.tv_station_name)
    TextView mTvStationName;

    private int mJiazhangSex;// 家长性别 0-爸爸，1-妈妈
    private int mBabySex; // 宝宝性别 0-男，1-女
    /**
     * Stays null until a date is picked, and postAddBabyInfo relies on that to detect a missing
     * birthday.
     */
    private String mBirthday;// 生日 2016-01-01

    /**
     * Uris of the downsampled copies that get uploaded. Each stays null until its picture is
     * chosen, which the submit checks test.
     */
    private Uri babyPicUri,lvBenPicUri,birthCertificatePicUri;
    /**
     * -1 means no station is chosen yet. Only a successful result from the station picker replaces
     * it.
     */
    private int sid = -1;//疾控中心id
    /**
     * Slot the next returned picture belongs to: 1 is the baby picture, 2 is lvben, 3 is the birth
     * certificate. It is set before the chooser opens and read in onActivityResult. While it is
     * still -1, a returned picture is decoded but stored nowhere.
     */
    private int selectPicState = -1;
    /**
     * babyPic, lvbenPic and birthCertificatePic receive the names the server returns for each
     * upload, and the info post sends those names.
     */
    private String mToken, babyPic, lvbenPic, birthCertificatePic, mUserName, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_uploadbabyinfo);
        ButterKnife.inject(this);

        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle holding "token" and both credential keys.
        mToken = getIntent().getExtras().getString("token");
        mUserName = getIntent().getExtras().getString(KEY_USERNAME);
        mPassword = getIntent().getExtras().getString(KEY_PASSWORD);

        // Must run after ButterKnife.inject, because initView dereferences the injected fields.
        initView();
    }

    private void initView() {
        mCustomToolbar.setTitle(R.string.add_baby_material);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        // Mirrors the checked button into mBabySex so the submit chain can send an int. An id not
        // matched here leaves the previous value unchanged.
        mRadiogroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_son:
                        mBabySex = 0;
                        break;
                    case R.id.radiobutton_girl:
                        mBabySex = 1;
                        break;
                }
            }
        });

        // Same mirroring for mJiazhangSex, driven by the father and mother buttons.
        mRadioGroupJiazhangSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_father:
                        mJiazhangSex = 0;
                        break;
                    case R.id.radiobutton_mother:
                        mJiazhangSex = 1;
                        break;
                }

            }
        });

    }

    /**
     * These ids are also wired by the view injector, and both paths lead here. The handler picks
     * its action only from v.getId().
     */
    @OnClick({R.id.riv_baby_pic, R.id.tv_birthday, R.id.iv_lvben_pic, R.id.iv_birth_certificate
            , R.id.rl_select_vaccine_site, R.id.btn_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.riv_baby_pic:
                // The slot is recorded before the chooser opens, because the picture comes back
                // later through onActivityResult, which has no other way to know its target.
                selectPicState = 1;
                showSelectDialog(mContext);
                break;
            case R.id.tv_birthday:
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // monthOfYear is zero-based, so picking 5 January 2016 arrives as 2016, 0,
                        // 5 and becomes "2016-01-05" after adding 1 and zero-padding to two
                        // digits.
                        mBirthday = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String
                                .format("%02d", dayOfMonth);
                        mTvBirthday.setText(mBirthday);
                    }
                };
                DatePickerFragment birthdayDatePicker = new DatePickerFragment(onDateSetListener, true);
                birthdayDatePicker.show(getSupportFragmentManager(), "birthday");
                break;
            case R.id.iv_lvben_pic:
                selectPicState = 2;
                showSelectDialog(mContext);
                break;
            case R.id.iv_birth_certificate:
                selectPicState = 3;
                showSelectDialog(mContext);
                break;
            case R.id.rl_select_vaccine_site:
                // The token goes under "token" for the station screen. Its answer returns through
                // onActivityResult under REQUEST_CODE_GET_VACCINE_STATION.
                Bundle bundle = new Bundle();
                bundle.putString("token", mToken);
                IntentUtils.forwardForResult(this, SelectVaccineStationActivity.class,
                        REQUEST_CODE_GET_VACCINE_STATION, bundle);
                break;
            case R.id.btn_submit:
                postAddBabyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Checks inputs in a fixed order and stops at the first failure with a toast. Text fields are
     * trimmed, so a value of only spaces counts as empty. Nothing is sent until every check
     * passes.
     */
    private void postAddBabyInfo() {
        if (babyPicUri == null){
            Toast.makeText(mContext,getString(R.string.message_select_baby_pic),Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEtJiazhangName.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.message_jiazhang_name_is_null), Toast.LENGTH_SHORT)
                    .show();
            mEtJiazhangName.requestFocus();
            return;
        }
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (-1 == mRadioGroupJiazhangSex.getCheckedRadioButtonId()) {
            Toast.makeText(mContext, getString(R.string.message_select_baby_sex), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEtBabyName.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.message_baby_name_is_null), Toast.LENGTH_SHORT)
                    .show();
            mEtBabyName.requestFocus();
            return;
        }
        if (-1 == mRadiogroupSex.getCheckedRadioButtonId()) {
            Toast.makeText(mContext, getString(R.string.message_select_baby_sex), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mBirthday)) {
            Toast.makeText(mContext, getString(R.string.message_select_birthday), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEtBirthCertificateNo.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.message_birth_certificate_no_null), Toast
                    .LENGTH_SHORT).show();
            mEtBirthCertificateNo.requestFocus();
            return;
        }
        if (lvBenPicUri == null){
            Toast.makeText(mContext,getString(R.string.message_select_lvben_pic),Toast.LENGTH_SHORT).show();
            return;
        }
        if (birthCertificatePicUri == null){
            Toast.makeText(mContext,getString(R.string.message_select_birthcertificateno_pic),Toast
                    .LENGTH_SHORT).show();
            return;
        }

        // sid still at -1 means onActivityResult never received a station.
        if (-1 == sid) {
            Toast.makeText(mContext, getString(R.string.message_select_select_station_info), Toast
                    .LENGTH_SHORT).show();
            return;
        }

        L.d(babyPicUri.getPath());
        L.d(mEtBabyName.getText().toString());
        L.d(mBabySex);
        L.d(mBirthday);
        L.d(mEtBirthCertificateNo.getText().toString());
        L.d(lvBenPicUri.getPath());
        L.d(birthCertificatePicUri.getPath());
        L.d(sid);

        // Both callbacks of the outer subscription call stopLoading, so the indicator clears on
        // success and on failure.
        showLoading();

        final PfizerService service = Pfizer.getPfizerService();
        // Each flatMap starts its request only after the previous one emits, so the three uploads,
        // the post and the fetch run strictly one after another, and a failure anywhere skips the
        // rest and goes to the error callback. bindActivity ties delivery to this activity. The
        // third argument of each uploadPic call is the tag string sent with the picture.
        subscription = AndroidObservable.bindActivity(this,
                service.uploadPic(new TypedString(mToken), new TypedFile("image/*",FileUtils.getFile(mContext, babyPicUri)), new TypedString("babypic")))
                .flatMap(result -> {
                    L.d(babyPic);
                    // The name from this response is stored before the next upload. postUploadInfo
                    // later needs all three names, which is why it comes last.
                    babyPic = result.body.name;
                    return service.uploadPic(new TypedString(mToken),
                            new TypedFile("image/*",FileUtils.getFile(mContext,lvBenPicUri)), new TypedString("greenbook"));
                })
                .flatMap(result -> {
                    L.d(lvbenPic);
                    lvbenPic = result.body.name;
                    return service.uploadPic(new TypedString(mToken),
                            new TypedFile("image/*",FileUtils.getFile(mContext,birthCertificatePicUri)), new TypedString("brithid"));
                })
                .flatMap(result -> {
                    L.d(birthCertificatePic);
                    birthCertificatePic = result.body.name;
                    // Sends the text fields, the mirrored sex ints, the birthday string, the three
                    // uploaded names and sid in one request.
                    return service.postUploadInfo(mToken,
                            mEtJiazhangName.getText().toString(),
                            mJiazhangSex,
                            mEtBabyName.getText().toString(),
                            mBabySex,
                            mBirthday,
                            mEtBirthCertificateNo.getText().toString(),
                            lvbenPic,
                            birthCertificatePic,
                            babyPic,
                            sid);
                })
                .flatMap(result -> service
                        .getUserbabyInfo(mToken)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                )
                .subscribe(userBabyInfo ->
                                {
                                    L.d(new Gson().toJson(userBabyInfo));
                                    stopLoading();
                                    // The user part is taken out now because it is stored only
                                    // after the baby list has been saved.
                                    final Result.User userInfo = userBabyInfo.body.user;
                                    // The baby list is saved through ChildRepository first, and
                                    // login is completed only once that save emits.
                                    AndroidObservable.bindActivity(this,
                                            ChildRepository.addItems(mContext,(userBabyInfo.body.baby)))
                                            .subscribe(result ->
                                                    {
                                                        // Completes login with the credentials from the
                                                        // intent, stores the user info and sets the success
                                                        // flag, all before leaving for HomeActivity.
                                                        Pfizer.finishLogin(mContext, mUserName, mPassword);
                                                        AccountDataManager.setUserInfo(mContext,userInfo);
                                                        Pfizer.saveLoginSuccessFlag(mContext);

                                                        MessageShowRemind.post("hello,world!hzn");

                                                        IntentUtils.forward(mContext, HomeActivity.class);
                                                        // finish removes this form from the back stack, so
                                                        // going back from HomeActivity does not return to
                                                        // it.
                                                        finish();
                                                    },
                                                    throwable -> {
                                                        // A failure while saving babies only clears the
                                                        // loading indicator and logs. The user stays on the
                                                        // form.
                                                        stopLoading();
                                                        try {
                                                            L.d(throwable);
                                                            // Error messages are URL-decoded before logging.
                                                            // A message that can't be decoded is not logged.
                                                            L.d(URLDecoder.decode(throwable.getMessage(),"UTF-8"));
                                                        } catch (UnsupportedEncodingException | RuntimeException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                            );
                                },
                        throwable -> {
                            stopLoading();
                            // Failures of the uploads and the post arrive on their own thread.
                            runOnUiThread(() -> Toast.makeText(mContext, R.string.message_submit_failed, Toast.LENGTH_SHORT).show());
                            try {
                                // A null message makes URLDecoder.decode throw
                                // NullPointerException, and a malformed % escape makes it throw
                                // IllegalArgumentException. The RuntimeException branch catches
                                // both.
                                L.d(URLDecoder.decode(throwable.getMessage(),"UTF-8"));
                            } catch (UnsupportedEncodingException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or chooser keeps every earlier choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GET_VACCINE_STATION:
                    // The station screen must return a parcelable under "station_info". Its name
                    // is shown and its sid replaces -1.
                    Result.StationInfo stationInfo = data.getExtras().getParcelable("station_info");
                    mTvStationName.setText(stationInfo.name);
                    sid = stationInfo.sid;
                    break;
                case Constants.GALLERY_REQUEST:
                    Uri tempPicUri = data.getData();
                    // FileUtils resolves the gallery's content Uri to a local file so it can be
                    // decoded by path.
                    String filePath = FileUtils.getFile(mContext, tempPicUri).getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes a quarter of the width and height. A 4000x3000
                    // photo becomes 1000x750, about one sixteenth of the pixels.
                    options.inSampleSize = 4;
                    Bitmap resizeBitmap = BitmapFactory.decodeFile(filePath, options);
                    switch (selectPicState){
                        case 1:
                            // The Uri from getImageUri for the downsampled bitmap, not the gallery
                            // Uri, is what postAddBabyInfo later uploads.
                            babyPicUri = ImageUtils.getImageUri(mContext,resizeBitmap);
                            mIvBabyPic.setImageBitmap(resizeBitmap);
                            break;
                        case 2:
                            lvBenPicUri = ImageUtils.getImageUri(mContext,resizeBitmap);
                            mIvLvbenPic.setImageBitmap(resizeBitmap);
                            break;
                        case 3:
                            birthCertificatePicUri = ImageUtils.getImageUri(mContext,resizeBitmap);
                            mIvBirthCertificate.setImageBitmap(resizeBitmap);
                            break;
                    }
                    break;
                case Constants.CAMERA_REQUEST:
                    // The camera result carries no picture here. The file is read from the path
                    // given by MediaUtil.getCameraTP() instead.
                    tempPicUri = FileUtils.getUri(MediaUtil.getCameraTP());
                    // The degree read from the file is applied with rotaingImageView after
                    // decoding, before the bitmap is stored or shown.
                    int degree = ImageUtils.readPictureDegree(tempPicUri.getPath());
                    options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    resizeBitmap = BitmapFactory.decodeFile(tempPicUri.getPath(), options);
                    resizeBitmap = ImageUtils.rotaingImageView(degree, resizeBitmap);
                    // Same slot dispatch as the gallery branch. An unmatched selectPicState leaves
                    // every slot as it was.
                    switch (selectPicState){
                        case 1:
                            babyPicUri = ImageUtils.getImageUri(mContext,resizeBitmap);
                            mIvBabyPic.setImageBitmap(resizeBitmap);
                            break;
                        case 2:
                            lvBenPicUri = ImageUtils.getImageUri(mContext,resizeBitmap);
                            mIvLvbenPic.setImageBitmap(resizeBitmap);
                            break;
                        case 3:
                            birthCertificatePicUri = ImageUtils.getImageUri(mContext,resizeBitmap);
                            mIvBirthCertificate.setImageBitmap(resizeBitmap);
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * 选择拍照或从相册选取图片
     */
    public void showSelectDialog(final Context context) {

        // The order of the items fixes the chooser positions: 0 opens the camera and 1 opens the
        // gallery.
        String[] items = {context.getResources().getString(R.string.photo_camera),
                context.getResources().getString(R.string.photo_gallery)};

        final AlertDialog.Builder cameraSelectDialog = new AlertDialog.Builder(
                context);
        cameraSelectDialog.setTitle(R.string.photo_title);
        ListAdapter adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                items);

        // A checked index of -1 means no item is preselected. Tapping an item dismisses the dialog
        // and then starts the chosen picker.
        cameraSelectDialog.setSingleChoiceItems(adapter, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichBtn) {
                        dialog.dismiss();
                        switch (whichBtn) {
                            case 0:
                                // The camera is offered only when Util.isSDCardExists() passes.
                                // Otherwise a toast is shown and no activity starts.
                                if (Util.isSDCardExists()) {
                                    Intent intent = MediaUtil.getCameraIntent();
                                    // 切记，需指定码
                                    // 尤其是在一个Activity中管理多个startActivityForResult时
                                    startActivityForResult(intent, Constants.CAMERA_REQUEST);
                                } else {
                                    Toast.makeText(context, context
                                            .getString(R.string.message_nosdcard), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                Intent intent_photo = MediaUtil.getGalleryIntent();
                                // 切记，需指定码
                                // 尤其是在一个Activity中管理多个startActivityForResult时
                                startActivityForResult(intent_photo, Constants.GALLERY_REQUEST);
                                break;
                        }
                    }
                });
        // Cancelling only dismisses the dialog. selectPicState keeps the slot set by the tap, so
        // the next returned picture still goes there.
        cameraSelectDialog.setNegativeButton(R.string.common_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichBtn) {
                        dialog.dismiss();
                    }
                });
        cameraSelectDialog.show();

    }

}

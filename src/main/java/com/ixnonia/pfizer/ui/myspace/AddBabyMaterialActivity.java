/*
 * Collects a baby's photo, name, sex, birthday, birth-certificate number, green-book photo,
 * birth-certificate photo and vaccination station, then submits them. `OnClick` sends each tap to
 * a photo-source dialog (tagging the target slot in `selectPicState`), a date picker, the station
 * chooser, or submission. `onActivityResult` decodes the picked or taken image into the slot
 * chosen by `selectPicState`, or stores the returned station. `postAddBabyInfo` checks the fields
 * in a fixed order, then uploads the three pictures one after another, posts the form with the
 * returned names, fetches the user's babies again, saves them locally, broadcasts the change and
 * finishes with RESULT_OK.
 */
package com.ixnonia.pfizer.ui.myspace;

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
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBabyMaterialActivity extends BaseActivity {
    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.riv_baby_pic)
    ImageView mIvBabyPic;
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

    /**
     * 0 for the son button and 1 for the girl button, set by the group's listener. Its default of
     * 0 is never submitted unchecked, because submission first requires a checked button.
     */
    private int mBabySex;
    /**
     * Set only by the date picker, as year-MM-dd. It stays null until a date is picked, and
     * submission refuses an empty value.
     */
    private String mBirthday;
    /**
     * 用户登陆后的token
     */
    private String mToken;

    /**
     * The picture Uris are null until an image is picked for that slot, and submission rejects a
     * null one. They are the Uris the upload chain reads its files from.
     */
    private Uri babyPicUri;
    private Uri lvBenPicUri;
    private Uri birthCertificatePicUri;

    /**
     * 接种站id
     */
    private int sid = -1;
    /**
     * These hold the server-side names from each upload response. They are filled in order inside
     * the submit chain and then passed to `postBabyInfo`.
     */
    private String babyPic;
    private String lvbenPic;
    private String birthCertificatePic;
    /**
     * 1 means the baby picture, 2 the green-book picture and 3 the birth certificate. It is set
     * before the dialog opens and read only when the image result returns, so a result with any
     * other value is decoded but stored nowhere.
     */
    private int selectPicState = -1;

    /**
     * request code of get vaccine station
     */
    private static final int REQUEST_CODE_GET_VACCINE_STATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_babymaterial);
        ButterKnife.inject(this);

        // `getExtras()` returns null for an intent without extras, so this screen must be started
        // with a "token" extra or it throws here.
        mToken = getIntent().getExtras().getString("token");

        initView();
    }

    private void initView() {
        mCustomToolbar.setTitle(R.string.add_baby_material);
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        // Any other checked id, such as the cleared state, leaves `mBabySex` unchanged.
        mRadiogroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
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
    }

    @OnClick({R.id.riv_baby_pic, R.id.iv_lvben_pic, R.id.iv_birth_certificate, R.id.tv_birthday, R.id.rl_select_vaccine_site, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.riv_baby_pic:
                selectPicState = 1;
                showSelectDialog(mContext);
                break;
            case R.id.tv_birthday:
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // `monthOfYear` is zero-based and is padded after adding 1. For example,
                        // month index 2 with day 7 yields "-03-07" after the year.
                        mBirthday = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);

                        mTvBirthday.setText(mBirthday);
                    }
                };
                DatePickerFragment datePickerFragment = new DatePickerFragment(onDateSetListener, true);
                datePickerFragment.show(getSupportFragmentManager(), "birthday");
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
                Bundle bundle = new Bundle();
                bundle.putString("token", mToken);
                // The token is passed on to the station chooser. Its answer comes back in
                // `onActivityResult` under REQUEST_CODE_GET_VACCINE_STATION.
                IntentUtils.forwardForResult(this, SelectVaccineStationActivity.class, REQUEST_CODE_GET_VACCINE_STATION, bundle);
                break;
            case R.id.btn_submit:
                postAddBabyInfo();
                break;
        }
    }

    /**
     * Only the first failing check shows its toast, so the user fixes one field per tap. Name and
     * certificate number are trimmed, so spaces alone count as empty, and focus moves to whichever
     * text field failed.
     */
    private void postAddBabyInfo() {
        if (null == babyPicUri)
            Toast.makeText(mContext, getString(R.string.message_select_baby_pic), Toast.LENGTH_SHORT).show();
        else if (mEtBabyName.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.message_baby_name_is_null), Toast.LENGTH_SHORT).show();
            mEtBabyName.requestFocus();
        } else if (-1 == mRadiogroupSex.getCheckedRadioButtonId())
            Toast.makeText(mContext, getString(R.string.message_select_baby_sex), Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(mBirthday))
            Toast.makeText(mContext, getString(R.string.message_select_birthday), Toast.LENGTH_SHORT).show();
        else if (mEtBirthCertificateNo.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.message_birth_certificate_no_null), Toast.LENGTH_SHORT).show();
            mEtBirthCertificateNo.requestFocus();
        } else if (null == lvBenPicUri)
            Toast.makeText(mContext, getString(R.string.message_select_lvben_pic), Toast.LENGTH_SHORT).show();
        else if (null == birthCertificatePicUri)
            Toast.makeText(mContext, getString(R.string.message_select_birthcertificateno_pic), Toast.LENGTH_SHORT).show();
        else if (-1 == sid)
            Toast.makeText(mContext, getString(R.string.message_select_select_station_info), Toast.LENGTH_SHORT).show();
        else {
            L.d(babyPicUri.getPath());
            L.d(mEtBabyName.getText().toString());
            L.d(mBabySex);
            L.d(mBirthday);
            L.d(mEtBirthCertificateNo.getText().toString());
            L.d(lvBenPicUri.getPath());
            L.d(birthCertificatePicUri.getPath());
            L.d(sid);

            // Each `flatMap` starts its request only after the previous one emits. The order is
            // baby picture ("babypic"), green book ("greenbook"), then certificate ("brithid"),
            // then the form post. An error at any step skips the remaining steps and goes straight
            // to the outer error handler.
            showLoading();
            final PfizerService service = Pfizer.getPfizerService();
            subscription = AndroidObservable.bindActivity(this, service.uploadPic(new TypedString(mToken),
                    new TypedFile("image/*", FileUtils.getFile(mContext, babyPicUri)), new TypedString("babypic")))//上传baby的照片
                    .flatMap(response -> {
                        L.d(babyPic);
                        // The uploaded file's name is kept in a field so the later `postBabyInfo`
                        // step can refer to it.
                        babyPic = response.body.name;
                        return service.uploadPic(new TypedString(mToken),
                                new TypedFile("image/*", FileUtils.getFile(mContext, lvBenPicUri)), new TypedString("greenbook"));//上传lvben的图片

                    })
                    .flatMap(response -> {
                        L.d(lvbenPic);
                        lvbenPic = response.body.name;
                        return service.uploadPic(new TypedString(mToken),
                                new TypedFile("image/*", FileUtils.getFile(mContext, birthCertificatePicUri)), new TypedString("brithid"));//birthcertificate
                    })
                    .flatMap(response -> {
                        L.d(birthCertificatePic);
                        // By this point all three names are set, so the post sends the current
                        // text of the two fields together with the three names and `sid`.
                        birthCertificatePic = response.body.name;
                        //图片上传完成, 请求上传baby数据
                        return service.postBabyInfo(mToken, mEtBabyName.getText().toString(), mBabySex, mBirthday,
                                mEtBirthCertificateNo.getText().toString(), lvbenPic, birthCertificatePic, babyPic, sid);
                    })
                    .flatMap(response -> {
                        // The post's own response is not inspected. Its arrival triggers a fresh
                        // fetch of the user's babies, and `observeOn` delivers that fetch's result
                        // on the main thread for the subscriber below.
                        return service.getUserbabyInfo(mToken).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
                    })
                    .subscribe(response -> {
                        L.d(new Gson().toJson(response));
                        // Loading stops as soon as the fetch succeeds, before the local sync runs.
                        stopLoading();

                        //sync database
                        AndroidObservable.bindActivity(this, ChildRepository.addItems(mContext, response.body.baby)).subscribe(items -> {
                            // These steps run only after `ChildRepository.addItems` emits. The
                            // caller sees RESULT_OK, and other screens get the broadcast, only
                            // once the local store holds the new list.
                            AccountDataManager.setUserInfo(mContext, response.body.user);
                            //通知其他activity
                            Intent intent = new Intent("com.ixnonia.pfizer.baby_change");
                            IntentUtils.sendBroadcast(this, intent);

                            setResult(RESULT_OK);
                            finish();
                        }, error -> {
                            // A failed local sync only stops loading and logs, so the activity
                            // stays open without a toast even though the server already holds the
                            // new baby.
                            stopLoading();
                            try {
                                // Decodes the error text before logging; a text that can't be
                                // decoded is not logged.
                                L.d(URLDecoder.decode(error.toString(), "UTF-8"));
                            } catch (UnsupportedEncodingException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        });
                    }, error -> {
                        stopLoading();
                        // Failures of the uploads and the post arrive on their own thread.
                        runOnUiThread(() -> Toast.makeText(mContext, R.string.message_submit_failed, Toast.LENGTH_SHORT).show());
                        try {
                            L.d(URLDecoder.decode(error.toString(), "UTF-8"));
                        } catch (UnsupportedEncodingException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, are ignored and leave every slot
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // GALLERY_REQUEST and CAMERA_REQUEST must match the request codes used in showSelectDialog.
                case Constants.GALLERY_REQUEST:
                    //gallery
                    Uri tempPicUri = data.getData();
                    // The gallery Uri is resolved to a file path because
                    // `BitmapFactory.decodeFile` needs a path.
                    String filePath = FileUtils.getFile(mContext, tempPicUri).getPath();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes a quarter of the width and height, one sixteenth
                    // of the pixels. For example, a 4000x3000 photo becomes 1000x750.
                    options.inSampleSize = 4;
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

                    switch (selectPicState) {
                        case 1:
                            // The stored Uri is the one `ImageUtils.getImageUri` returns for the
                            // decoded bitmap, not the gallery's `tempPicUri`. The file uploaded
                            // later is therefore the one behind that returned Uri.
                            babyPicUri = ImageUtils.getImageUri(mContext, bitmap);
                            mIvBabyPic.setImageBitmap(bitmap);
                            break;
                        case 2:
                            lvBenPicUri = ImageUtils.getImageUri(mContext, bitmap);
                            mIvLvbenPic.setImageBitmap(bitmap);
                            break;
                        case 3:
                            birthCertificatePicUri = ImageUtils.getImageUri(mContext, bitmap);
                            mIvBirthCertificate.setImageBitmap(bitmap);
                            break;
                    }
                    break;
                case Constants.CAMERA_REQUEST:
                    //camera
                    tempPicUri = FileUtils.getUri(MediaUtil.getCameraTP());
                    int degree = ImageUtils.readPictureDegree(tempPicUri.getPath());

                    options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(tempPicUri.getPath(), options);
                    // The orientation read from the file, together with the bitmap, goes to
                    // `ImageUtils.rotaingImageView`, and its result replaces the bitmap before it
                    // is shown and stored.
                    bitmap = ImageUtils.rotaingImageView(degree, bitmap);

                    switch (selectPicState) {
                        case 1:
                            babyPicUri = ImageUtils.getImageUri(mContext, bitmap);
                            mIvBabyPic.setImageBitmap(bitmap);
                            break;
                        case 2:
                            lvBenPicUri = ImageUtils.getImageUri(mContext, bitmap);
                            mIvLvbenPic.setImageBitmap(bitmap);
                            break;
                        case 3:
                            birthCertificatePicUri = ImageUtils.getImageUri(mContext, bitmap);
                            mIvBirthCertificate.setImageBitmap(bitmap);
                            break;
                    }
                    break;
                case REQUEST_CODE_GET_VACCINE_STATION:
                    // The chooser must return a "station_info" parcelable. Its `sid` replaces the
                    // -1 sentinel, which lets submission pass its last check.
                    Result.StationInfo stationInfo = data.getExtras().getParcelable("station_info");
                    mTvStationName.setText(stationInfo.name);
                    sid = stationInfo.sid;
                    break;
            }
        }
    }

    /**
     * 相册、照相机对话框
     */
    public void showSelectDialog(final Context context) {
        // Camera sits at index 0 and gallery at index 1. These positions must match the `which`
        // cases below.
        final String[] items = {context.getResources().getString(R.string.photo_camera), context.getResources().getString(R.string.photo_gallery)};

        ListAdapter adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, items);

        AlertDialog.Builder cameraSelectDialog = new AlertDialog.Builder(context);
        cameraSelectDialog.setTitle(R.string.photo_title);
        // A checked index of -1 preselects no row, so the first tap on either row fires the
        // listener.
        cameraSelectDialog.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        // The camera is offered only when `Util.isSDCardExists()` is true.
                        // Otherwise only a toast appears and no request is started.
                        if (Util.isSDCardExists()) {
                            Intent intent = MediaUtil.getCameraIntent();
                            startActivityForResult(intent, Constants.CAMERA_REQUEST);
                        } else {
                            Toast.makeText(context, context.getString(R.string.message_nosdcard), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        Intent intent = MediaUtil.getGalleryIntent();
                        startActivityForResult(intent, Constants.GALLERY_REQUEST);
                        break;

                }
            }
        });
        // Cancel only dismisses the dialog. `selectPicState` keeps the slot set in `OnClick` until
        // another picture tap replaces it.
        cameraSelectDialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        cameraSelectDialog.show();
    }
}

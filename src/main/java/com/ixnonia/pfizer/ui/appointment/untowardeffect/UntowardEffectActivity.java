/*
 * Lets the user file a reaction report for one record. On start it fetches an auth token and then
 * the symptom list, and each symptom becomes a radio button. The user types a description of up to
 * 200 characters and a temperature, picks a symptom and attaches a photo from the camera or the
 * gallery. Confirming checks these in a fixed order, uploads the photo, then posts the report with
 * the name the upload returned. On success it opens the vaccination info page and finishes. The
 * token, the chosen symptom id and the photo Uri are kept in fields between these steps.
 */
package com.ixnonia.pfizer.ui.appointment.untowardeffect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnonia.pfizer.Constants;
import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.R;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.base.ui.BaseActivity;
import com.ixnonia.pfizer.base.util.ImageUtils;
import com.ixnonia.pfizer.base.util.L;
import com.ixnonia.pfizer.base.util.MediaUtil;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.appointment.SubVaccinationActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class UntowardEffectActivity extends BaseActivity {

    @InjectView(R.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @InjectView(R.id.et_sick_description)
    EditText mEtSickDescription;
    @InjectView(R.id.tv_check_text_number)
    TextView mTvCheckTextNumber;
    @InjectView(R.id.iv_add_picture)
    ImageView mIvAddPicture;
    @InjectView(R.id.btn_sure)
    Button mBtnSure;
    @InjectView(R.id.et_temperature)
    EditText mEtTemperature;
    @InjectView(R.id.radiogroup_zhengzhuang)
    RadioGroup mRadiogroupZhengzhuang;

    /**
     * Points to the downsampled copy saved in onActivityResult. It stays null until a photo is
     * picked, and handleSubmit refuses to submit while it is null.
     */
    private Uri PicUri;
    private List<Result.Symptom> mSymptomList;
    /**
     * Required intent extra. onCreate finishes at once when it is missing or empty.
     */
    private String mRid;
    /**
     * Set when the token observable in onCreate emits; submitData reuses it for both the upload
     * and the post.
     */
    private String mToken;
    /**
     * Holds the checked symptom as text. The radio buttons' view ids are the symptoms' sid values,
     * so a checked button with id 3 gives "3".
     */
    private String mSid;
    private String mDescription;
    /**
     * Holds the trimmed input followed by the temperature string resource.
     */
    private String mTemperature;
    /**
     * This and the vaccination id are only passed on unchanged to the info page after a successful
     * submission.
     */
    private String mReactionStatus;
    private Long mVaccinationInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untoward_effect);
        ButterKnife.inject(this);
        // Bundle.getLong yields 0 if the id extra is absent; only the rid is checked before the
        // screen continues.
        mRid = getIntent().getExtras().getString("rid");
        mReactionStatus = getIntent().getExtras().getString("reactionstatus");
        mVaccinationInfoId = getIntent().getExtras().getLong("vaccinationinfo-id");

        L.d(UntowardEffectActivity.class.getSimpleName() + mRid);
        L.d(UntowardEffectActivity.class.getSimpleName() +mVaccinationInfoId);
        // The rid is sent with every report, so without it the screen closes before any view setup
        // or network call.
        if (TextUtils.isEmpty(mRid)) {
            finish();
            return;
        }
        initView();
        final PfizerService service = Pfizer.getPfizerService();
        // The token comes first and the symptom list second: flatMap starts the list request only
        // after the token arrives, and it stores the token for later submission.
        subscription = AndroidObservable.bindActivity(this, AccountAuthenticator.getAuthToken(mContext))
                .flatMap(new Func1<String, Observable<Result<List<Result.Symptom>>>>() {
                    @Override
                    public Observable<Result<List<Result.Symptom>>> call(String authToken) {
                        mToken = authToken;
                        // Results are moved to the main thread because the subscriber inflates
                        // views and adds them to the group.
                        return service.getSymptomList(authToken)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Action1<Result<List<Result.Symptom>>>() {
                               @Override
                               public void call(Result<List<Result.Symptom>> result) {
                                   mSymptomList = result.body;

                                   for (Result.Symptom item : mSymptomList) {
                                       // Inflated with the group as parent for its layout params,
                                       // but attached explicitly below. The id is set to sid so
                                       // that the group's checked id doubles as the symptom id.
                                       RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton, mRadiogroupZhengzhuang, false);
                                       rb.setId(item.sid);
                                       rb.setText(item.name);
                                       mRadiogroupZhengzhuang.addView(rb);
                                   }

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   L.d(throwable.getMessage());
                                   // On failure the group stays empty, so handleSubmit's symptom
                                   // check keeps blocking submission.
                                   Toast.makeText(mContext, getString(R.string.message_load_symptom_info_failed), Toast.LENGTH_LONG)
                                           .show();

                               }
                           }
                );
    }

    private void initView() {
        mCustomToolbar.setTitle(R.string.title_activity_untoward_effect);
        setSupportActionBar(mCustomToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // LengthFilter rejects input beyond 200 characters, which keeps the counter's fixed
        // denominator true.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        mEtSickDescription.setFilters(filters);
        mEtSickDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over the cap; for example, 15 characters gives
                // "15/200".
                mTvCheckTextNumber.setText(String.format("%1$s/200", "" + s.length()));
            }
        });

        mRadiogroupZhengzhuang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs on every change of selection, so mSid always follows the latest checked
                // button.
                mSid =  String.valueOf(checkedId);

            }
        });
    }

    @OnClick({ R.id.btn_sure,   R.id.iv_add_picture})
    public void onClick(View v) {
        // The ids match the two views that the view injector wires to this method.
        switch (v.getId()) {
            case R.id.iv_add_picture:
                showSelectDialog(mContext);
                break;
            case R.id.btn_sure:
                handleSubmit();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in order: description, photo, temperature, symptom. The first failure shows its
     * toast, and for the text fields it moves focus back, then stops. submitData runs only when
     * all four pass.
     */
    private void handleSubmit() {
        if (mEtSickDescription.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, getString(R.string.message_description_null),
                    Toast.LENGTH_SHORT).show();
            mEtSickDescription.requestFocus();
        } else {
            // Assigned before the later checks, so each attempt overwrites it even if a later
            // check fails.
            mDescription = mEtSickDescription.getText().toString().trim();
            if (PicUri == null) {
                Toast.makeText(mContext, getString(R.string.message_sick_description_picture),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (mEtTemperature.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, getString(R.string.message_input_temperature),
                            Toast.LENGTH_SHORT).show();
                    mEtTemperature.requestFocus();
                } else {
                    // For example, input " 37.5 " becomes "37.5" followed by the text of
                    // R.string.temperature.
                    mTemperature = mEtTemperature.getText().toString().trim()
                            + getString(R.string.temperature);
                    // getCheckedRadioButtonId returns -1 when no button in the group is checked.
                    if (-1 == mRadiogroupZhengzhuang.getCheckedRadioButtonId()) {
                        Toast.makeText(mContext,getString(R.string.message_select_symptom),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        submitData();
                    }
                }
            }
        }
    }

    private void submitData() {
        // The loading indicator shown here is hidden again in both the success and the error
        // callbacks.
        showLoading();
        final PfizerService  service = Pfizer.getPfizerService();
        subscription = AndroidObservable.bindActivity(this,
                service.uploadPic(new TypedString(mToken), new TypedFile("image/*",
                        FileUtils.getFile(mContext, PicUri)), new TypedString("reaction"))
        ).flatMap(new Func1<Result<Result.Pic>, Observable<Object>>() {
            @Override
            public Observable<Object> call(Result<Result.Pic> upload) {
                // The name returned by the upload links the stored photo to the report, together
                // with the rid, symptom id, temperature and description.
                return service.postReactionsInfo(mToken, mRid, upload.body.name, mSid, mTemperature, mDescription)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        stopLoading();
                        Toast.makeText(mContext, getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
                        Bundle extra = new Bundle();
                        // The id and status received in onCreate go to the info page before this
                        // screen finishes, so the user lands back on that record.
                        extra.putLong("com.ixnonia.pfizer.vaccination_id", mVaccinationInfoId);
                        extra.putString("reactionstatus", mReactionStatus);
                        SubVaccinationActivity.gotoVaccinationInfoPage(mContext, extra);
                        finish();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        stopLoading();
                        // URLDecoder throws a RuntimeException on a null message or a malformed
                        // escape. Catching it keeps the error callback itself from throwing.
                        try {
                            L.d(URLDecoder.decode(throwable.getMessage(), "UTF-8"));
                        } catch (UnsupportedEncodingException | RuntimeException e) {
                            e.printStackTrace();
                        }

                    }
                }

        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = null;
        Bitmap bitmap = null;
        // A cancelled or failed pick leaves PicUri and the preview unchanged, and unknown request
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.GALLERY_REQUEST:  //相册
                    Uri tempPicUri = data.getData();
                    filePath = FileUtils.getFile(mContext, tempPicUri).getPath();
                    BitmapFactory.Options optionss = new BitmapFactory.Options();
                    // inSampleSize 4 decodes each dimension at a quarter; for example, a 4000x3000
                    // photo becomes 1000x750, one sixteenth of the pixels.
                    optionss.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(filePath, optionss);
                    // The downsampled bitmap is saved through ImageUtils, and submitData uploads
                    // that copy's Uri rather than the gallery original.
                    PicUri = ImageUtils.getImageUri(mContext, bitmap);
                    mIvAddPicture.setImageBitmap(bitmap);
                    break;
                case Constants.CAMERA_REQUEST:  //相机
                    // The camera writes to the path from MediaUtil.getCameraTP, so the result is
                    // read from that file rather than from the returned intent.
                    tempPicUri = FileUtils.getUri(MediaUtil.getCameraTP());
                    // The angle read from the original file is applied to the decoded bitmap
                    // before it is saved and previewed.
                    int degree = ImageUtils.readPictureDegree(tempPicUri.getPath());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(tempPicUri.getPath(), options);
                    bitmap = ImageUtils.rotaingImageView(degree, bitmap);
                    PicUri = ImageUtils.getImageUri(mContext, bitmap);
                    mIvAddPicture.setImageBitmap(bitmap);
                    break;
            }

        }
    }

    public void showSelectDialog(Context context) {
        final Context activity = context;
        // The item order fixes the indices the click handler switches on: 0 is the camera and 1 is
        // the gallery.
        String[] items = {context.getResources().getString(R.string.photo_camera), context.getResources().getString(R.string.photo_gallery)};

        ListAdapter adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.photo_title)
                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                // The camera is launched only when external storage is present,
                                // since its photo is read back from a file path. Otherwise a toast
                                // is shown and nothing is launched.
                                if (Util.isSDCardExists()) {
                                    intent = MediaUtil.getCameraIntent();
                                    // Both results come back through onActivityResult, matched by
                                    // CAMERA_REQUEST or GALLERY_REQUEST.
                                    startActivityForResult(
                                            intent,
                                            Constants.CAMERA_REQUEST);
                                } else {
                                    Toast.makeText(activity,
                                            activity.getString(R.string.message_nosdcard), Toast.LENGTH_SHORT)
                                            .show();
                                }
                                break;
                            case 1:
                                intent = MediaUtil.getGalleryIntent();
                                startActivityForResult(
                                        intent,
                                        Constants.GALLERY_REQUEST);
                                break;
                        }
                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}

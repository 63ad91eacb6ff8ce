/*
 * Lets the user add two supporting photos for the default child and submit them, while showing
 * that child's stored picture, name, sex and birth date. Tapping either image view records the
 * target slot in selectPicState and opens a camera-or-gallery chooser. The chosen image returns
 * later through onActivityResult, which uses selectPicState to decide which Uri field and view
 * receive the downsampled bitmap. Submitting requires both the lvBen and birth certificate Uris.
 * It then fetches a token on a new thread, uploads each image and posts the returned names with
 * the child id. Back on the main thread it either goes home or shows a failure toast.
 */
package com.ixnonia.pfizer.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.ixnonia.pfizer.base.util.MediaUtil;
import com.ixnonia.pfizer.base.util.Util;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.ui.home.HomeActivity;
import com.ixnonia.pfizer.ui.widgets.CustomToolbar;
import com.ixnonia.pfizer.utils.ActivityUtils;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscriber;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyBabyInfoActivity extends BaseActivity {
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
    @InjectView(R.id.iv_lvben_pic)
    ImageView mIvLvbenPic;
    @InjectView(R.id.iv_birth_certificate)
    ImageView mIvBirthCertificate;

    private String mToken;
    private int sid = -1;
    private Uri babyPicUri;
    private Uri lvBenPicUri;
    private Uri birthCertificatePicUri;
    private int mBabySex;
    private int mJiazhangSex;
    /**
     * Records which slot the next picker result fills. 2 routes it to lvBenPicUri and mIvLvbenPic,
     * 3 to the birth certificate pair, and 1 to the baby pair. The initial -1 matches no case in
     * onActivityResult, so a result arriving before any choice updates nothing.
     */
    private int selectPicState = -1;

    private String babyPic; //宝宝标识
    private String lvbenPic; //绿本标识
    private String birthCertificatePic; //出生证

    /**
     * ButterKnife.inject needs the content view set first, and initView needs the injected fields,
     * so these three calls must stay in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifybabyinfo);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mCustomToolbar.setTitle("补充宝宝资料");
        mCustomToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(mCustomToolbar);

        // mChild is loaded here and read later by postAddBabyInfo for its id, so submitting
        // depends on initView having run.
        mChild = ChildRepository.getDefaultChild(this);
        Picasso.with(this).load(mChild.getPic()).into(mIvBabyPic);
        mEtBabyName.setText(mChild.getName());
        // Only a sex equal to the given literal checks the girl button, and any other value checks
        // the son button. A null sex would throw from the string switch.
        switch (mChild.getSex()){
            case "女儿": mRadiobuttonGirl.setChecked(true); break;
            default: mRadiobuttonSon.setChecked(true);
        }
        // With this pattern, a birth date of 7 March 2015 is shown as 2015年03月07日.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy年MM月dd日");
        Date birthDate = mChild.getBirthDate();
        mTvBirthday.setText(sdf.format(birthDate));
    }

    /**
     * One handler serves all three bound views. Each image view sets selectPicState before opening
     * the chooser, because the picked image arrives later in onActivityResult, which has only that
     * field to tell which slot to fill.
     */
    @OnClick({R.id.iv_lvben_pic, R.id.iv_birth_certificate, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lvben_pic:
                selectPicState = 2;
                showSelectDialog(mContext);
                break;

            case R.id.iv_birth_certificate:
                selectPicState = 3;
                showSelectDialog(mContext);
                break;

            case R.id.btn_submit:
                postAddBabyInfo();
                break;
        }
    }

    Child mChild;

    private void postAddBabyInfo() {

        // Both images are checked before any network work, and a missing one shows its message and
        // stops. When both are missing, only the lvBen message appears.
        if (lvBenPicUri == null) {
            Toast.makeText(mContext, getString(R.string.message_select_lvben_pic),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (birthCertificatePicUri == null) {
            Toast.makeText(mContext, getString(R.string.message_select_birthcertificateno_pic),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading indicator shown here is stopped in both the success and the error callbacks.
        showLoading();

        // The body runs on a new thread and its result is delivered on the main thread, wrapped by
        // bindActivity for this activity. The resulting subscription is kept in the subscription
        // field.
        subscription = AndroidObservable.bindActivity(this,
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // A blocking token fetch fits here because this body runs on the new
                        // thread, not the UI thread.
                        String token = AccountAuthenticator.blockingGetAuthToken(ModifyBabyInfoActivity.this);
                        PfizerService service = Pfizer.getPfizerService();
                        // The two uploads run one after the other with the same token, each
                        // sending the file behind its Uri along with a type label. The name each
                        // returns in body.name is what the final post refers to.
                        Result<Result.Pic> greenBookName = service.simpleUploadPic(token,
                                new TypedFile("image/*", FileUtils.getFile(mContext, lvBenPicUri)),
                                "greenbook");
                        Result<Result.Pic> birthCertificateName = service.simpleUploadPic(token,
                                new TypedFile("image/*", FileUtils.getFile(mContext, birthCertificatePicUri)),
                                "brithid");

                        // The post's result is emitted as the single item, followed by completion.
                        subscriber.onNext(service.postAdditionBadyInfo(token, mChild.getId(), greenBookName.body.name, birthCertificateName.body.name));
                        subscriber.onCompleted();
                    }
                })).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object result) {
                                   // On success the result object itself is not inspected; the
                                   // user is told and sent home.
                                   stopLoading();
                                   Toast.makeText(mContext, "上传补充资料成功", Toast.LENGTH_LONG).show();
                                   ActivityUtils.goHome(ModifyBabyInfoActivity.this, HomeActivity.class);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable aThrowable) {
                                // On failure the user stays on this screen and the chosen Uris
                                // remain in their fields, so pressing submit again reuses them.
                                stopLoading();
                                Toast.makeText(mContext, "上传补充资料失败,请重新提交", Toast.LENGTH_LONG).show();
                                Log.e("hzn", "111", aThrowable);
                            }
                        });
    }


    /**
     * Cancelled or failed results return early. Otherwise the image is decoded at reduced size and
     * stored into the slot chosen by selectPicState.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        Uri tempPicUri;
        String filePath;
        int degree;
        BitmapFactory.Options opts;

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //选择照片
            case Constants.GALLERY_REQUEST:
                // Gallery results carry the picked image's Uri in the intent, and it is resolved
                // to a file path before decoding.
                tempPicUri = data.getData();
                filePath = FileUtils.getFile(mContext, tempPicUri).getPath();

                opts = new BitmapFactory.Options();
                // inSampleSize 4 keeps every fourth pixel in each direction. A 4000x3000 photo
                // thus decodes to a 1000x750 bitmap, one sixteenth of the pixels.
                opts.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(filePath, opts);
                switch (selectPicState) {
                    case 1:
                        // The Uri stored for upload is built from this downsampled bitmap, not
                        // from the picked file.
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

            //拍照
            case Constants.CAMERA_REQUEST:
                // Camera results are read from the file path given by MediaUtil.getCameraTP rather
                // than from data.
                tempPicUri = FileUtils.getUri(MediaUtil.getCameraTP());
                degree = ImageUtils.readPictureDegree(tempPicUri.getPath());
                opts = new BitmapFactory.Options();
                opts.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(tempPicUri.getPath(), opts);
                // The degree read from the file before decoding is applied to the decoded bitmap,
                // so the stored Uri and the preview both reflect that rotation.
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

        }
    }

    /**
     * Offers camera or gallery as a single-choice list with no item preselected. Picking an entry
     * dismisses the dialog and starts the matching activity for a result, which onActivityResult
     * then handles.
     */
    public void showSelectDialog(final Context context) {
        final String[] items = {context.getResources().getString(R.string.photo_camera),
                context.getResources().getString(R.string.photo_gallery)};
        ListAdapter adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder cameraSelectDialog = new AlertDialog.Builder(context);
        cameraSelectDialog.setTitle(R.string.photo_title);
        cameraSelectDialog.setSingleChoiceItems(adapter, -1,
                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int item) {
                        dialog.dismiss();
                        Intent intent;
                        switch (item) {

                            case 0:
                                // The camera starts only when Util.isSDCardExists reports a card.
                                // Otherwise a toast is shown and no request is made, leaving
                                // selectPicState set until the next tap changes it.
                                if (Util.isSDCardExists()) {
                                    intent = MediaUtil.getCameraIntent();
                                    startActivityForResult(intent,
                                            Constants.CAMERA_REQUEST);
                                } else {
                                    Toast.makeText(context,
                                            context.getString(R.string.message_nosdcard),
                                            Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case 1: //选择相册
                                intent = MediaUtil.getGalleryIntent();
                                startActivityForResult(intent,
                                        Constants.GALLERY_REQUEST);
                                break;

                            default:
                                break;
                        }
                    }
                });

        cameraSelectDialog.setNegativeButton(R.string.common_cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        cameraSelectDialog.show();
    }

    /**
     * Starts this screen with no extras, since everything it shows comes from the default child in
     * ChildRepository.
     */
    public static void gotoModifyBabyInfo(Context context) {
        Intent i = new Intent(context, ModifyBabyInfoActivity.class);
        context.startActivity(i);
    }
}

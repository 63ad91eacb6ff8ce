/*
 * Builds the intents and files used to pick a photo. A dialog offers the camera or the gallery,
 * and the camera writes to one fixed temp file under Constants.PHOTO_PATH. A crop intent can write
 * a 3:5 JPEG to a timestamp-named file, and a bitmap can be saved as JPEG to a chosen folder or
 * inserted into the system image store. Each result comes back under its own request code from
 * Constants.
 */
package com.ixnonia.pfizer.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.ixnonia.pfizer.Constants;
import com.ixnonia.pfizer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtil {

    /**
     * The list positions fix what which means in the click handler: 0 starts the camera and 1
     * opens the gallery. Reordering the array means changing the switch as well. A checked index
     * of -1 shows the list with nothing preselected.
     */
    public static void showSelectDialog(final Fragment fragment) {
        String[] array = new String[2];
        array[0] = fragment.getResources().getString(R.string.photo_camera);
        array[1] = fragment.getResources().getString(R.string.photo_gallery);
        ListAdapter adapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, array);
        AlertDialog.Builder cameraSelectDialog = new AlertDialog.Builder(fragment.getActivity());
        cameraSelectDialog.setTitle(R.string.photo_title);
        cameraSelectDialog.setSingleChoiceItems(adapter, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0://拍照
                                if (Util.isSDCardExists()) {
                                    // The camera is started through the Activity, so its result
                                    // reaches the Activity's onActivityResult. The gallery result
                                    // reaches this fragment. The returned Uri is
                                    // dropped; getCameraTP gives the same file.
                                    takePhoto(fragment.getActivity(), Constants.CAMERA_REQUEST);
                                } else {
                                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.message_nosdcard), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                Intent intent = getGalleryIntent();
                                fragment.startActivityForResult(intent, Constants.GALLERY_REQUEST);
                                break;
                        }
                    }
                });
        cameraSelectDialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        cameraSelectDialog.show();
    }




    /**
     * Putting the temp-file Uri in EXTRA_OUTPUT makes the camera write the full picture there,
     * rather than return only a thumbnail in the result intent. The method then starts the camera
     * under requestCode and returns that same Uri.
     */
    public static Uri takePhoto(Activity act, int requestCode) {
        // 用来调用系统拍照
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

        Uri uri = MediaUtil.getCameraTempFile();
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 视频质量
        act.startActivityForResult(getImageByCamera, requestCode);// 启动系统相机
        return uri;
    }

    /**
     * Builds the same intent as takePhoto but does not start it, for callers that launch it
     * themselves. It still creates the photo folder through getCameraTempFile.
     */
    public static Intent getCameraIntent() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

        Uri uri = MediaUtil.getCameraTempFile();
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 视频质量
        return getImageByCamera;
    }

    /**
     * Asks any app that handles GET_CONTENT for one image of any image subtype. The chosen item's
     * Uri comes back as the result intent's data.
     */
    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Requests a 3:5 crop scaled to 480 by 800 pixels, which keeps the same ratio (480/3 = 800/5 =
     * 160). With return-data false, the cropped JPEG is written to outputUri rather than carried
     * back as a bitmap.
     */
    public static Intent getCropImageIntent(Uri uri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 5);
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 800);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return intent;
    }

    /**
     * The name is fixed, so each capture overwrites the previous temp photo. The folder is created
     * on first use, and a failed mkdirs is not detected.
     */
    public static Uri getCameraTempFile() {
        // create a file to save the image
        String picPath = Constants.PHOTO_PATH;
        String photoName = "cameratemp" + ".jpg";
        File dirFile = new File(picPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return Uri.fromFile(new File(picPath, photoName));
    }

    /**
     * Rebuilds the same path as getCameraTempFile without creating the folder, so callers can read
     * the captured photo from here. The file name here must stay identical to the one in
     * getCameraTempFile.
     */
    public static File getCameraTP() {
        String picPath = Constants.PHOTO_PATH;
        String photoName = "cameratemp" + ".jpg";

        return new File(picPath, photoName);
    }

    public static Uri getCropImageFile() {
        // 以当前时间命名裁剪后的图片
        String picPath = Constants.PHOTO_PATH;
        // The 14-digit pattern has one-second resolution, so two crops within the same second get
        // the same name and the later one overwrites the earlier.
        String photoName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File dirFile = new File(picPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return Uri.fromFile(new File(picPath, photoName));
    }


    /**
     * 保存图片到SDCard
     *
     * @param photoName 照片的名称
     */
    public static void savePhotoToSDCard(Bitmap bitmapPhoto, String dir, String photoName) {
        // When external storage is not mounted, the method returns without writing or reporting
        // anything.
        if (checkSDCardAvailable()) {
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs(); // 创建照片的存储目录
            }
            File photoFile = new File(dir, photoName); // 在指定的文件夹中创建文件
            FileOutputStream fileOutputStream = null;
            try {
                // The file is opened before the bitmap is checked, so a null bitmap or a failed
                // compress leaves an empty file. Only an exception deletes it.
                fileOutputStream = new FileOutputStream(photoFile);
                if (bitmapPhoto != null && bitmapPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            } catch (FileNotFoundException e) {
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 将图片插入系统相册并返回其Uri
    public Uri getImageUri(Context inContext,Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap with an empty title and no description and returns the new
        // entry's URI as a string, which is parsed back into a Uri here. Unlike the other helpers,
        // this is an instance method, so it needs a MediaUtil object.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "", null);
        return Uri.parse(path);
    }


    /**
     * 判断当前设备SDCard是否存在并且可以进行读写
     */
    public static boolean checkSDCardAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount or removed storage returns false.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }
}

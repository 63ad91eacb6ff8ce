/*
 * Static helpers for photos: one passes a bitmap to MediaUtil for a Uri, one reads a file's EXIF
 * orientation as degrees, and one makes a rotated copy of a bitmap. The degrees returned by
 * readPictureDegree are in the form rotaingImageView takes, so the two can be chained.
 */
package com.ixnonia.pfizer.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

public class ImageUtils {

    /**
     * 将图片插入系统相册并返回其Uri
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        return new MediaUtil().getImageUri(context, bitmap);
    }

    /**
     * 读取图片的旋转角度: 0, 90, 180 or 270 from the file's EXIF orientation; 0 when it has none
     * or cannot be read.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Orientations other than the three rotations, such as the flipped ones, leave degree
            // at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片: returns a new bitmap turned clockwise by angle degrees.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The matrix transforms the whole source, so the result's size follows the rotation: a
        // 400x300 bitmap turned by 90 comes back 300x400. The filter flag set to true smooths the
        // resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

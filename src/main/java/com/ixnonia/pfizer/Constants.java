/*
 * Holds the result codes for gallery, camera and crop, the server image URLs for four consultation
 * categories, and the folders used for photos on external storage.
 */
package com.ixnonia.pfizer;

import android.os.Environment;

public class Constants {
  public static final int GALLERY_REQUEST = 1001;
  public static final int CAMERA_REQUEST = 1002;
  public static final int CROP_REQUEST = 1003;

 	// 咨询类型图片
 	public final static String vaccineNewsPic_1 = Config.SERVER + "/Public/images/apps/category_1_1.png";
 	public final static String vaccineNewsPic_2 = Config.SERVER + "/Public/images/apps/category_2_1.png";
 	public final static String vaccineNewsPic_3 = Config.SERVER + "/Public/images/apps/category_3_1.png";
 	public final static String vaccineNewsPic_4 = Config.SERVER + "/Public/images/apps/category_4_1.png";

 	/**
 	 * Evaluated once when the class loads. PHOTO_PATH appends photo directly, which gives
 	 * .../pfizer/photo.
 	 */
 	public static final String APP_PATH = Environment
 			.getExternalStorageDirectory().toString() + "/pfizer/";
 	public static final String PHOTO_PATH = APP_PATH + "photo";
}

// Stand-in for aFileChooser's com.ipaulpro.afilechooser.utils.FileUtils (not served by any
// registry here), with the two members the app uses, doing the real work.
package com.ipaulpro.afilechooser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file behind a file: or content: uri, or null when it cannot be had. A content: uri's
     * data is copied into a new file in the app's cache directory.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try {
                File file = File.createTempFile("picked", null, context.getCacheDir());
                InputStream in = context.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return new File(uri.getPath());
    }

    public static Uri getUri(File file) {
        return file != null ? Uri.fromFile(file) : null;
    }
}

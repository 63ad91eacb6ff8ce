/*
 * Acts as a content provider under the media store authority. It hands out numbered content URIs
 * backed by streams registered on Robolectric's shadow content resolver. insert backs its URI with
 * an in-memory buffer, and call backs its URI with the file at the given path. The remaining
 * operations give fixed answers: update reports one row, delete reports none, and query and
 * getType return null.
 */
package com.ixnonia.pfizer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's media store, which Robolectric lacks: it keeps the pictures that the app saves there
 * (MediaStore.Images.Media.insertImage) and scans the camera's files.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * This counter is shared by insert and call, so no two URIs from one provider instance share a
     * number; the first one is 1.
     */
    private int count;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // For example, the first insert into the images URI returns that URI with "/1" appended,
        // and a later call returns "/2".
        Uri stored = Uri.withAppendedPath(uri, String.valueOf(++count));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        shadowOf(getContext().getContentResolver()).registerOutputStream(stored, data);
        // Each open builds a new stream over a copy of the bytes written so far, so a read after a
        // write sees that data.
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(stored, () -> new ByteArrayInputStream(data.toByteArray()));
        return stored;
    }

    /** Scanning a file gives a content uri that writes to the file. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        // The path argument of call is used as a file path. The returned URI always sits under the
        // external images URI, whatever the method name is.
        Uri item = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(++count));
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                // Each open creates a new FileOutputStream on the path, which truncates the file.
                return new FileOutputStream(path);
            } catch (IOException e) {
                // The supplier cannot throw a checked exception, so the IOException is wrapped.
                throw new UncheckedIOException(e);
            }
        });
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, item);
        return out;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // One updated row is reported, but the values are not stored.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

/*
 * Copies an image file into the shared Downloads collection. On Android 10 and later it goes
 * through a MediaStore Downloads entry with a relative path; earlier it writes a File into the
 * public Downloads directory. Both branches stream through copy, and any IOException, including a
 * missing source file, yields false.
 */
package cn.norletor.game.utils.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picture into the phone's shared Downloads folder, where the user's gallery finds it.
 */
public class ExternalFileUtils {

    /** Answers whether the copy named fileName was written. */
    public static boolean saveImageToDownloads(Context context, String sourcePath, String fileName) {
        if (sourcePath == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(sourcePath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                // The MIME type comes from the name alone: a name ending in .png is PNG, and
                // everything else is JPEG.
                values.put(MediaStore.MediaColumns.MIME_TYPE, fileName.endsWith(".png") ? "image/png" : "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // A null uri means the resolver created no entry, so nothing is written.
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // Returning here leaves both try blocks, closing out first and then in.
                    return out != null && copy(in, out);
                }
            }
            // This is reached only below Android 10, because the Q branch always returns.
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                return copy(in, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // copy always returns true once the stream ends; a failed read or write throws instead.
        return true;
    }
}

/*
 * Stand-in for com.iceteck.silicompressorr:silicompressor (SiliCompressor), which no registry
 * serves (not on Maven Central). Written from the app's call only: with(Context).compress(String,
 * File) decodes the image, writes it as a compressed JPEG into the folder and returns the file's
 * path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {

    private static final int JPEG_QUALITY = 80;

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context.getApplicationContext());
    }

    /**
     * @param imageUri    a content:// or file:// uri, or a plain file path
     * @param destination the folder the JPEG goes into (made when missing)
     * @return the absolute path of the written JPEG
     */
    public String compress(String imageUri, File destination) {
        try {
            Bitmap bitmap;
            try (InputStream in = open(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + imageUri);
            }
            if (!destination.isDirectory() && !destination.mkdirs()) {
                throw new IOException("Cannot make folder " + destination);
            }
            File file = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("Cannot write " + file);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private InputStream open(String imageUri) throws IOException {
        Uri uri = Uri.parse(imageUri);
        if (uri.getScheme() == null) {
            return new FileInputStream(imageUri);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + imageUri);
        }
        return in;
    }

}

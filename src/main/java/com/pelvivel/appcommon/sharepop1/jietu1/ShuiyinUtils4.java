package com.pelvivel.appcommon.sharepop1.jietu1;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Share pictures of the share popups: the whole content of a NestedScrollView drawn on one bitmap,
 * and saving a picture to the gallery (Pictures/&lt;folder&gt;).
 */
public class ShuiyinUtils4 {

    private static volatile ShuiyinUtils4 instance;

    private final Context context;

    private ShuiyinUtils4(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShuiyinUtils4 getInstance(Context context) {
        if (instance == null) {
            synchronized (ShuiyinUtils4.class) {
                if (instance == null) {
                    instance = new ShuiyinUtils4(context);
                }
            }
        }
        return instance;
    }

    /** The full scrolled content of scrollView on a white background. */
    public Bitmap getBitmapFromNestedScrollView(NestedScrollView scrollView) {
        return draw(scrollView, Color.WHITE);
    }

    /** The full scrolled content of scrollView, with what it does not cover left transparent. */
    public Bitmap getBitmapFromNestedScrollViewTransparent(NestedScrollView scrollView) {
        return draw(scrollView, Color.TRANSPARENT);
    }

    private Bitmap draw(NestedScrollView scrollView, int background) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves bitmap as Pictures/folder/fileName.jpg in the gallery and shows successText (or
     * "保存失败") on the main thread; it may be called from a worker thread.
     */
    public void saveImageToGallery11(String successText, Bitmap bitmap, String folder, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null && bitmap != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final boolean ok = saved;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, ok ? successText : "保存失败", Toast.LENGTH_SHORT).show());
    }
}

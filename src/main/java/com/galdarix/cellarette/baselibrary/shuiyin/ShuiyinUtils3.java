package com.galdarix.cellarette.baselibrary.shuiyin;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds share pictures from views (stacked top to bottom on one bitmap) and saves pictures to the
 * gallery (Pictures/&lt;folder&gt;).
 */
public class ShuiyinUtils3 {

    private static volatile ShuiyinUtils3 instance;

    private final Context context;

    private ShuiyinUtils3(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShuiyinUtils3 getInstance(Context context) {
        if (instance == null) {
            synchronized (ShuiyinUtils3.class) {
                if (instance == null) {
                    instance = new ShuiyinUtils3(context);
                }
            }
        }
        return instance;
    }

    /**
     * One bitmap of top, middle and bottom stacked in that order, as wide as the widest, on the
     * colour backgroundColorRes; middleBackgroundRes is laid under the middle part. A view that has
     * not been laid out is measured at its content size first.
     */
    public Bitmap mergeBitmapTopBottomByScrollView2(int backgroundColorRes, ImageView top, LinearLayout middle,
                                                    int middleBackgroundRes, ImageView bottom) {
        middle.setBackgroundResource(middleBackgroundRes);
        View[] views = {top, middle, bottom};
        int width = 1;
        int height = 0;
        for (View view : views) {
            layout(view);
            width = Math.max(width, view.getWidth());
            height += view.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, backgroundColorRes));
        int y = 0;
        for (View view : views) {
            canvas.save();
            canvas.translate(0, y);
            view.draw(canvas);
            canvas.restore();
            y += view.getHeight();
        }
        return bitmap;
    }

    private void layout(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    /**
     * Saves bitmap as Pictures/folder/fileName.jpg in the gallery and shows successText; a
     * failure is shown as "保存失败".
     */
    public void saveImageToGallery1(String successText, Bitmap bitmap, String folder, String fileName) {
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
        Toast.makeText(context, saved ? successText : "保存失败", Toast.LENGTH_SHORT).show();
    }
}

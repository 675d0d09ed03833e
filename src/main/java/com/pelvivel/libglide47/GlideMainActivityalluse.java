/*
 * Lays out a vertical column in code and fills it with one ImageView per RequestOptions entry,
 * each loading the same drawable through Glide bound to this activity.
 */
package com.pelvivel.libglide47;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import britetec.com.xinghuo_daying.R;

/** Glide's demo of its common uses (GlideMainActivity's first entry): one picture as loaded, cropped to a circle and with rounded corners. */
public class GlideMainActivityalluse extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Array order is top-to-bottom order: untransformed, circle crop, then corners rounded
        // with a 24 px radius.
        RequestOptions[] uses = {new RequestOptions(), RequestOptions.circleCropTransform(), RequestOptions.bitmapTransform(new RoundedCorners(24))};
        for (RequestOptions use : uses) {
            ImageView image = new ImageView(this);
            // Sizes are raw pixels, not dp, so each image is 240 by 240 px at any density.
            root.addView(image, new LinearLayout.LayoutParams(240, 240));
            Glide.with(this).load(R.drawable.default_image_s).apply(use).into(image);
        }
        setContentView(root);
    }
}

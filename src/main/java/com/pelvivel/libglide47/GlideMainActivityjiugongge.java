/*
 * Builds a three-column GridLayout in code and adds nine ImageViews, each loading the same
 * drawable through Glide.
 */
package com.pelvivel.libglide47;

import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import britetec.com.xinghuo_daying.R;

/** Glide's nine-grid demo (九宫格, GlideMainActivity's second entry): nine pictures in three rows of three. */
public class GlideMainActivityjiugongge extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        // With three columns, the nine children added in order fill the grid row by row: indices 0
        // to 2 form the first row, 3 to 5 the second and 6 to 8 the third.
        grid.setColumnCount(3);
        for (int i = 0; i < 9; i++) {
            ImageView image = new ImageView(this);
            // The size is 200 by 200 raw pixels, wrapped from plain ViewGroup params.
            grid.addView(image, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(200, 200)));
            Glide.with(this).load(R.drawable.default_image_s).into(image);
        }
        setContentView(grid);
    }
}

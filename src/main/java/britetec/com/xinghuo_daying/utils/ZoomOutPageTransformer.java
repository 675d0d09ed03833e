/*
 * Derives each page's scale, sideways shift and alpha from its offset from the centre, which the
 * ViewPager passes to transformPage.
 */
package britetec.com.xinghuo_daying.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change animation: the pages beside the current one shrink (to 85%) and fade (to 50%) as they
 * move away from the middle.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Pages more than a full width away are made invisible.
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else {
            // Offset 0.1 gives scale 0.9; any offset past 0.15 stays at 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Shifts the shrunken page toward the centre, closing part of the gap that scaling
                // leaves.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Scale 0.85 to 1 maps to alpha 0.5 to 1; scale 0.9 gives about 0.67.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}

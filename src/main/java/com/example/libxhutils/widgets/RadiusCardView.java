/*
 * A CardView that clips its children to a rounded rectangle with a separate radius per corner, in
 * place of CardView's uniform corner and shadow. Corner sizes come from four attributes at
 * construction and are stored in the eight-value layout Path.addRoundRect expects; each draw pass
 * builds the path at the current size and clips before children are drawn.
 */
package com.example.libxhutils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.example.libxhutils.R;

public class RadiusCardView extends CardView {

    /**
     * Pairs of x and y radii in the order top-left, top-right, bottom-right, bottom-left; all zero
     * gives square corners.
     */
    private float[] radii = new float[8];

    /**
     * Without attributes every radius stays zero.
     */
    public RadiusCardView(Context context) {
        super(context);
        init(null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RadiusCardView);

            radii[0] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0);
            radii[1] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0);

            radii[2] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_topRightRadiu, 0);
            radii[3] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_topRightRadiu, 0);

            radii[4] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0);
            radii[5] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0);

            radii[6] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0);
            radii[7] = typedArray.getDimensionPixelSize(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0);
            typedArray.recycle();

        }
        // Zeroing the card's own radius and elevation leaves the clip path as the only rounding
        // and removes the shadow.
        setRadius(0);
        setCardElevation(0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Path localPath = new Path();
        // Example: on a 200 by 100 view with top-left 16 and the rest 0, only the top-left corner
        // is rounded, with a 16 pixel radius.
        localPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        // Clipping before super.dispatchDraw limits the children; the background drawn earlier in
        // the draw pass is not affected.
        canvas.clipPath(localPath, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }
}

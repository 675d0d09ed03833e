/*
 * The drawn image matrix combines two parts. The first is a base fit that applyMatrix works out
 * again each time from the view and picture sizes. The second is outerMatrix, which holds only the
 * user's changes. Every touch goes to the scale detector, and to the pan detector only while no
 * pinch is under way. Each pinch, pan, new picture or size change passes through applyMatrix. It
 * clamps the result so the picture stays in view, writes the correction back into outerMatrix,
 * sets the image matrix and then tells the listeners.
 */
package com.example.libxhutils.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image view that fits its picture to its width (centred) and lets the user zoom it with two
 * fingers and move it with one. The user's zoom and move are the outer matrix; listeners hear
 * every change of it.
 */
public class PinchImageView extends AppCompatImageView {

    /** Told whenever the outer matrix (zoom, move) changes. */
    public interface OuterMatrixChangedListener {
        void onOuterMatrixChanged(PinchImageView pinchImageView);
    }

    /**
     * Upper bound of the user's zoom. onScale keeps the lower bound at 1, so the picture is never
     * smaller than the base fit.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix outerMatrix = new Matrix();
    private final List<OuterMatrixChangedListener> listeners = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The image matrix only takes effect in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Example: at scale 3, a factor of 1.5 would give 4.5, so the factor becomes 4/3
                // and the scale ends at 4. At scale 1.2, a factor of 0.5 would give 0.6, so the
                // factor becomes 1/1.2 and the scale ends at 1.
                if (current * factor > MAX_SCALE) factor = MAX_SCALE / current;
                if (current * factor < 1f) factor = 1f / current;
                // Scaling about the focus point keeps the spot between the fingers where it is.
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives the previous position minus the current one, so the
                // distances are negated to make the picture follow the finger.
                outerMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void addOuterMatrixChangedListener(OuterMatrixChangedListener listener) {
        // Duplicates are skipped, so each listener hears each change once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOuterMatrixChangedListener(OuterMatrixChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Where the picture is drawn now, in this view's coordinates; null without a picture. The
     * result goes into rect when it is given.
     */
    public RectF getImageBound(RectF rect) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        RectF bound = rect != null ? rect : new RectF();
        bound.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // This is the matrix applyMatrix last set, clamping included.
        getImageMatrix().mapRect(bound);
        return bound;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The scale detector has to see every event to track the pointers. Panning waits while a
        // pinch runs, so two-finger moves don't also shift the picture.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (outerMatrix == null) return; // called by the super constructor, before the fields are set
        // A new picture starts again at the plain fit.
        outerMatrix.reset();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        // outerMatrix only ever gets uniform scales and translations, so the X scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Fit to the width, centred, then the user's zoom and move; the picture is kept on screen. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            // Listeners are told even when there is nothing to lay out.
            notifyListeners();
            return;
        }
        Matrix matrix = new Matrix();
        // Example: a 1080x1920 view with a 540x800 picture gives a fit of 2. The picture is then
        // 1600 px high, less than 1920, so it moves down 160 px.
        float fit = (float) w / d.getIntrinsicWidth();
        matrix.postScale(fit, fit);
        float imageHeight = d.getIntrinsicHeight() * fit;
        if (imageHeight < h) matrix.postTranslate(0, (h - imageHeight) / 2f);
        matrix.postConcat(outerMatrix);
        RectF bound = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(bound);
        float dx = 0, dy = 0;
        // On each axis, a picture no bigger than the view is centred. A bigger one has any gap at
        // an edge closed. Example: 2160 px wide in a 1080 px view with left at 100 gives dx -100.
        if (bound.width() <= w) dx = (w - bound.width()) / 2f - bound.left;
        else if (bound.left > 0) dx = -bound.left;
        else if (bound.right < w) dx = w - bound.right;
        if (bound.height() <= h) dy = (h - bound.height()) / 2f - bound.top;
        else if (bound.top > 0) dy = -bound.top;
        else if (bound.bottom < h) dy = h - bound.bottom;
        if (dx != 0 || dy != 0) {
            // The correction also goes into outerMatrix, so the next gesture starts from where the
            // picture was actually drawn.
            outerMatrix.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
        notifyListeners();
    }

    private void notifyListeners() {
        // Working over a copy lets a listener remove itself during the call.
        for (OuterMatrixChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOuterMatrixChanged(this);
        }
    }
}

/*
 * Scales each ViewPager page by its distance from the centre: the page at position 0 gets
 * MAX_SCALE, pages at ±1 or beyond get MIN_SCALE, and the scale is linear in between.
 */
package britetec.com.xinghuo_daying.widget;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Class description：ViewPager缩放动画类
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.6f;             //渐变最小值
    public static final float MAX_SCALE = 1.2f;             //渐变最大值

    @Override
    public void transformPage(View view, float position) {
        // Clamping keeps tempScale within [0,1], so pages further away stay at MIN_SCALE.
        if(position<-1){
            position = -1;
        }else if(position > 1){
            position = 1;
        }

        float tempScale = position < 0 ? 1+position:1-position;      //position取值范围是[-1,1]

        float slope = MAX_SCALE - MIN_SCALE;                                //最小缩放到最大缩放的差值
        // Example: a position of -0.5 gives a tempScale of 0.5 and a scale of 0.6 + 0.5 × 0.6 =
        // 0.9.
        float scaleValue = MIN_SCALE + tempScale * slope;                   //根据比例值获取最终缩放的值
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        //API 19以下需要父布局重新布局
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            view.getParent().requestLayout();
        }
    }
}

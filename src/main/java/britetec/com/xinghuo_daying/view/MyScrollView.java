/*
 * Adds two callbacks to a ScrollView, and each callback is optional. One gets every scroll change
 * with the new and old offsets. The other fires when the last child's bottom lines up exactly with
 * the bottom of the visible area.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Description: 可计算srcoll变化率，可触发滑动至底部事件。
 */
public class MyScrollView extends ScrollView {

    SrcollingListener srcollingListener;
    SrcollToEndListener srcollToEndListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滑动变化率监听
     */
    public interface SrcollingListener{
        void srcrolling(int l, int t, int oldl, int oldt);
    }

    /**
     * 滑动至底部监听
     */
    public interface SrcollToEndListener{
        void srcrollToEnd();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Assumes at least one child; the last child is the one whose bottom marks the end of the
        // content.
        View view  = getChildAt(getChildCount() - 1);
        if(srcollingListener != null){
            srcollingListener.srcrolling(l,t,oldl,oldt);
        }
        // End is reached when the child bottom equals visible height plus scroll offset, for
        // example 2000 equals 800 plus 1200; exact equality means an offset short of that does not
        // fire.
        if ((view.getBottom() - (getHeight() + getScrollY()) == 0) ){
            //达到scrollView底部的时候产生的一些事件
            if(srcollToEndListener != null){
                srcollToEndListener.srcrollToEnd();
            }
            super.onScrollChanged(l,t,oldl,oldt);
        }else{
            super.onScrollChanged(l,t,oldl,oldt);
        }
    }

    public void setSrcollingListener(SrcollingListener srcollingListener) {
        this.srcollingListener = srcollingListener;
    }

    public void setSrcollToEndListener(SrcollToEndListener srcollToEndListener) {
        this.srcollToEndListener = srcollToEndListener;
    }
}

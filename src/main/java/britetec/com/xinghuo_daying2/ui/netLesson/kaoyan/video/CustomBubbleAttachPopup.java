/*
 * Shows a bubble popup holding one line of text, placed either at a long-press point or next to an
 * anchor view, and reports a tap on its body to a listener. The constructor stores the text and
 * onCreate styles the bubble, fills the label and wires the tap. doAttach picks a side, caps the
 * popup size to the room on that side, then in a posted runnable sets the translation and the
 * arrow and starts the show animation. The translation and size fields are shared between doAttach
 * and its runnables.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.BubbleLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

/**
 * Description：气泡弹窗自定义
 * <p>
 *     弹窗自定义传文字
 * </p>
 */
public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    private TextView tv;
    private String text;

    /**
     * The text is only held here; it reaches the label in onCreate, once the layout has been
     * inflated.
     */
    public CustomBubbleAttachPopup(Context context,String text) {
        super(context);
        this.text=text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_knowledge_points;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Bubble colour and arrow size are set before the bubble is first drawn, with the arrow
        // sizes converted from dp to pixels.
        setBubbleBgColor(Color.parseColor("#555555"));
        setArrowWidth(XPopupUtils.dp2px(getContext(),20f));
        setArrowHeight(XPopupUtils.dp2px(getContext(),5f));
        tv = (TextView)findViewById(R.id.tv_name);
        tv.setText(text);


        ConstraintLayout cl=findViewById(R.id.cl);
        // A tap on the body sends a fixed label to the listener and then dismisses the popup.
        cl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onToClickListener.toClick("点击跳转");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Updates the label only after onCreate has found it; before that the call is ignored and the
     * constructor text is shown.
     */
    void setText(String text){
        if(tv!=null)tv.setText(text);
    }

    private OnToClickListener onToClickListener;

    public void setOnToClickListener(OnToClickListener onToClickListener) {
        this.onToClickListener = onToClickListener;
    }

    public interface OnToClickListener {
        void toClick(String text);
    }

    /**
     * These fields are set during construction, after super(context), so getContext is usable;
     * maxY is recomputed on every doAttach.
     */
    float translationX = 0f, translationY = 0f;
    float maxY = XPopupUtils.getAppHeight(getContext());
    /**
     * The 10 dp margin kept clear of screen edges, in pixels; on a 3x density screen it is 30 px.
     */
    int overflow = XPopupUtils.dp2px(getContext(), 10);
    float centerY = 0f;//atView的y+目标view一半的高
    @Override
    public void doAttach() {
        // maxY is the app height minus the margin, the lowest y the popup may reach before it
        // flips above the target.
        maxY = XPopupUtils.getAppHeight(getContext()) - overflow;
        final boolean isRTL = XPopupUtils.isLayoutRtl(getContext());
        if (popupInfo.touchPoint != null) {//说明是longClick弹出的
            // A point recorded by XPopup for the last long click replaces the stored touch point
            // when one is present.
            if (XPopup.longClickPoint != null) popupInfo.touchPoint = XPopup.longClickPoint;
            centerY = popupInfo.touchPoint.y;
            // Flips above only when the popup would pass maxY and the touch is also in the lower
            // half of the screen, so a touch near the top never opens upward.
            isShowUp = popupInfo.touchPoint.y + getPopupContentView().getMeasuredHeight() > maxY
                    && popupInfo.touchPoint.y > XPopupUtils.getScreenHeight(getContext()) / 2;
            // When true, the popup's leading edge starts at the touch point and it extends toward
            // the wider right half.
            isShowLeft = popupInfo.touchPoint.x < XPopupUtils.getWindowWidth(getContext()) / 2;

            //限制View的最大宽高
            ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();
            // The height cap is the room on the chosen side: screen height 2000, touch y 1500 and
            // a 30 px margin give 2000 - 1500 - 30 = 470 px below the point.
            int maxHeight = (int) (isShowUpToTarget() ? popupInfo.touchPoint.y - XPopupUtils.getStatusBarHeight() - overflow :
                    XPopupUtils.getScreenHeight(getContext()) - popupInfo.touchPoint.y - overflow);
            int maxWidth = (int) ((isShowLeft ? XPopupUtils.getWindowWidth(getContext()) - popupInfo.touchPoint.x :
                    popupInfo.touchPoint.x) - overflow);
            if (getPopupContentView().getMeasuredHeight() > maxHeight) {
                params.height = maxHeight;
            }
            if (getPopupContentView().getMeasuredWidth() > maxWidth) {
                params.width = maxWidth;
            }
            getPopupContentView().setLayoutParams(params);
            // Posting waits for the relayout caused by the new layout params, so the measured
            // width and height below reflect the capped size.
            getPopupContentView().post(new Runnable() {
                @Override
                public void run() {
                    if (isRTL) {
                        // In RTL the same offsets are measured from the right window edge and
                        // negated.
                        translationX = -(isShowLeft ?
                                XPopupUtils.getWindowWidth(getContext()) - popupInfo.touchPoint.x - getPopupContentView().getMeasuredWidth() - defaultOffsetX
                                : XPopupUtils.getWindowWidth(getContext()) - popupInfo.touchPoint.x + defaultOffsetX);
                    } else {
                        translationX = isShowLeft ? popupInfo.touchPoint.x + defaultOffsetX : popupInfo.touchPoint.x - getPopupContentView().getMeasuredWidth() - defaultOffsetX;
                    }
                    // Centring shifts the popup by half its width so its middle sits on the touch
                    // point.
                    if (popupInfo.isCenterHorizontal) {
                        if (isShowLeft) {
                            if (isRTL) {
                                translationX += getPopupContentView().getMeasuredWidth() / 2f;
                            } else {
                                translationX -= getPopupContentView().getMeasuredWidth() / 2f;
                            }
                        } else {
                            if (isRTL) {
                                translationX -= getPopupContentView().getMeasuredWidth() / 2f;
                            } else {
                                translationX += getPopupContentView().getMeasuredWidth() / 2f;
                            }
                        }
                    }
                    // When shown above, the popup's bottom sits defaultOffsetY above the point;
                    // otherwise its top sits that far below.
                    translationY = isShowUpToTarget() ? popupInfo.touchPoint.y - getPopupContentView().getMeasuredHeight() - defaultOffsetY : popupInfo.touchPoint.y + defaultOffsetY;
                    if (isShowUpToTarget()) {
                        // The arrow is drawn on the bubble's bottom when the popup is above the
                        // target, and on its top otherwise.
                        bubbleContainer.setLook(BubbleLayout.Look.BOTTOM);
                    } else {
                        bubbleContainer.setLook(BubbleLayout.Look.TOP);
                    }
                    if (popupInfo.isCenterHorizontal) {
                        bubbleContainer.setLookPositionCenter(true);
                    } else {
                        if (isShowLeft) {
                            // Without centring, the arrow sits 1 dp in from the edge nearest the
                            // touch point.
                            bubbleContainer.setLookPosition(XPopupUtils.dp2px(getContext(), 1f));
                        } else {
                            bubbleContainer.setLookPosition(bubbleContainer.getMeasuredWidth() - XPopupUtils.dp2px(getContext(), 1f));
                        }
                    }
                    bubbleContainer.invalidate();
                    getPopupContentView().setTranslationX(translationX);
                    getPopupContentView().setTranslationY(translationY);
                    // The animation starts only after the final translation is set, so it plays
                    // from the popup's real position.
                    initAndStartAnimation();
                }
            });
        } else {
            // 水平上，尽量与atView的leftAndRight的中点对齐
            int[] location = new int[2];
            popupInfo.getAtView().getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + popupInfo.getAtView().getMeasuredWidth(),
                    location[1] + popupInfo.getAtView().getMeasuredHeight());
            // Horizontal centre of the anchor on screen.
            int centerX = (rect.left + rect.right) / 2;

            // Unlike the touch branch, this flips above whenever the popup would pass maxY below
            // the anchor.
            isShowUp = rect.bottom + getPopupContentView().getMeasuredHeight() > maxY;
            centerY = (rect.top + rect.bottom) / 2;
            isShowLeft = centerX < XPopupUtils.getWindowWidth(getContext()) / 2;

            //限制View的最大宽高
            ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();
            // The height cap is the room above the anchor's top, less the status bar, or the room
            // below its bottom, each less the margin.
            int maxHeight = isShowUpToTarget() ? rect.top - XPopupUtils.getStatusBarHeight() - overflow :
                    XPopupUtils.getScreenHeight(getContext()) - rect.bottom - overflow;
            int maxWidth = (isShowLeft ? XPopupUtils.getWindowWidth(getContext()) - rect.left :
                    rect.right) - overflow;
            if (getPopupContentView().getMeasuredHeight() > maxHeight) {
                params.height = maxHeight;
            }
            if (getPopupContentView().getMeasuredWidth() > maxWidth) {
                params.width = maxWidth;
            }
            getPopupContentView().setLayoutParams(params);
            getPopupContentView().post(new Runnable() {
                @Override
                public void run() {

                    if (isRTL) {
                        translationX = -(isShowLeft ? XPopupUtils.getWindowWidth(getContext()) - rect.left - getPopupContentView().getMeasuredWidth() - defaultOffsetX
                                : XPopupUtils.getWindowWidth(getContext()) - rect.right + defaultOffsetX);
                    } else {
                        translationX = isShowLeft ? rect.left + defaultOffsetX : rect.right - getPopupContentView().getMeasuredWidth() - defaultOffsetX;
                    }
                    if (popupInfo.isCenterHorizontal) {
                        if (isShowLeft) {
                            if (isRTL) {
                                // Shifting by half of (anchor width minus popup width) centres the
                                // popup over the anchor; for a 200 px anchor and a 300 px popup it
                                // moves 50 px back.
                                translationX -= (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            } else {
                                translationX += (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            }
                        } else {
                            if (isRTL) {
                                translationX += (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            } else {
                                translationX -= (rect.width() - getPopupContentView().getMeasuredWidth()) / 2f;
                            }
                        }
                        // The centred position is clamped so the popup stays fully inside the
                        // window width.
                        if (translationX + getPopupContentView().getMeasuredWidth() > XPopupUtils.getWindowWidth(getContext())) {
                            translationX = XPopupUtils.getWindowWidth(getContext()) - getPopupContentView().getMeasuredWidth();
                        } else if (translationX < 0) translationX = 0f;
                    }
                    translationY = isShowUpToTarget() ? rect.top - getPopupContentView().getMeasuredHeight() - defaultOffsetY : rect.bottom + defaultOffsetY;

                    if (isShowUpToTarget()) {
                        bubbleContainer.setLook(BubbleLayout.Look.BOTTOM);
                    } else {
                        bubbleContainer.setLook(BubbleLayout.Look.TOP);
                    }
                    if (popupInfo.isCenterHorizontal) {
                        //把气泡尖角放在水平中心
                        if ((rect.left + rect.right) / 2f + defaultOffsetX - getPopupContentView().getMeasuredWidth() / 2f + getPopupContentView().getMeasuredWidth() > XPopupUtils.getWindowWidth(getContext())) {
                            //说明弹窗的右边超出了屏幕的右边，将气泡尖角对准atView
                            int position = (int) (rect.right - rect.width() / 2 - translationX - bubbleContainer.getLookWidth() / 2);
                            // The arrow is aimed at the anchor's centre in the popup's own
                            // coordinates and kept at least 0.
                            bubbleContainer.setLookPosition(Math.max(0, position));

                        } else if ((rect.left + rect.right) / 2f + defaultOffsetX - getPopupContentView().getMeasuredWidth() / 2f < 0) {
                            int position = rect.right - rect.width() / 2 - bubbleContainer.getLookWidth() / 2;
                            bubbleContainer.setLookPosition(Math.max(0, position));
                        } else {
                            bubbleContainer.setLookPositionCenter(true);
                        }
                    } else {
                        // The arrow points at the anchor's centre, relative to the popup's left
                        // edge: anchor left 100, width 80 and translationX 100 give 100 + 40 - 100
                        // = 40.
                        bubbleContainer.setLookPosition(rect.left + rect.width() / 2 - (int) translationX);
                    }
                    bubbleContainer.invalidate();
                    getPopupContentView().setTranslationX(translationX);
                    getPopupContentView().setTranslationY(translationY);

                    initAndStartAnimation();
                }
            });
        }
    }
}

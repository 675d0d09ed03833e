/*
 * Presents a full-screen pop-up where the user types a gift code and submits it. The panel slides
 * up on show and slides down before dismissing, whether the user taps cancel or taps the root
 * view. Submitting only passes the trimmed code to OnCommitListener. The window itself sends
 * nothing and stays open.
 */
package britetec.com.xinghuo_daying.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.SystemUtils;

public class GaincouponsWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private LinearLayout content;
    private EditText edittext;
    private TextView cancel;
    private TextView commit;
    /**
     * Receives submitted codes; without it the commit button does nothing.
     */
    private OnCommitListener onCommitListener;

    /**
     * 抽取礼包码提交按钮监听  (礼包码：目前支持数字验证码和字符验证码)
     */
    public interface OnCommitListener {
        /**
         * giftNum is the trimmed text and is never empty.
         */
        void onCommit(String giftNum);
    }

    public GaincouponsWindow(Context context) {
        this.context = context;

        View contentview = LayoutInflater.from(context).inflate(R.layout.popup_gaincoupons, null);
        // Taps on the root view that no child consumes close the panel with the animation.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimator();
            }
        });

        initAttribute(contentview);
        initViews(contentview);
        initData();
    }

    private void initAttribute(View contentview) {
        setContentView(contentview);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setHeight(SystemUtils.windowHeight);
        setWidth(SystemUtils.windowWidth);
        setFocusable(true);
        setClippingEnabled(false);
    }

    private void initViews(View contentview) {
        content = (LinearLayout) contentview.findViewById(R.id.content);
        edittext = (EditText) contentview.findViewById(R.id.edittext);
        cancel = (TextView) contentview.findViewById(R.id.cancel);
        commit = (TextView) contentview.findViewById(R.id.commit);
        cancel.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    private void initData() {
    }

    public void showWindow(View view) {
        if (!isShowing()) {
            startAnimator();
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void startAnimator() {
        // The window is not laid out yet on a first show, so with height 0 the panel starts a full
        // window height below; on later shows, for example bottom 1200 and height 600, it starts
        // 1800 px down.
        float distance = content.getHeight() > 0 ? content.getBottom() + content.getHeight() : SystemUtils.windowHeight;
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(content, "translationY", new float[]{distance, 0});
        // Opening takes 300 ms while closing takes 200 ms.
        fadeAnim.setDuration(300);
        fadeAnim.start();
    }

    /**
     * 关闭动画
     */
    public void closeAnimator() {
        // Slides out by the panel's current bottom plus height, then dismisses in onAnimationEnd.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(content, "translationY", new float[]{0, content.getBottom() + content.getHeight()});
        fadeAnim.setDuration(200);
        fadeAnim.start();
        fadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                closeAnimator();
                break;
            case R.id.commit:
                // Trimming means a code of only spaces counts as empty and is not submitted.
                String code = edittext.getText().toString().trim();
                // After a valid commit the window stays open; the listener decides whether to
                // close it.
                if (onCommitListener != null && code.length() > 0) {
                    onCommitListener.onCommit(code);
                }
                break;
        }
    }

    public void setOnCommitListener(OnCommitListener listener) {
        onCommitListener = listener;
    }
}

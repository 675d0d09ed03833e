// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A popup drawn over the activity: show() lays this view over the activity's window (its shadow colour as
 * background) with the popup's own layout in a content box; dismiss() takes it away. Subclasses give the layout
 * (getImplLayoutId) and hear onCreate (once, after the layout is inflated), onShow, onDismiss and onDestroy.
 * While it shows, the back key of the activity's window goes to the popup, whatever has the focus.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    /** Wraps the window's callback while the popup shows, to take the back key before the activity does. */
    private androidx.appcompat.view.WindowCallbackWrapper backKey;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The layout of a popup that extends BasePopupView directly (used when getImplLayoutId() is 0). */
    protected int getInnerLayoutId() {
        return 0;
    }

    /**
     * The largest width of the content box in px, all of it for a layout of match_parent width; 0 leaves it as the
     * layout asks.
     */
    protected int getMaxWidth() {
        return 0;
    }

    /** The largest height of the content box in px; 0 leaves it as the layout asks. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    /** The popup's own view; by default the layout of getImplLayoutId(). */
    protected View createImplView(ViewGroup parent) {
        if (getImplLayoutId() == 0 && getInnerLayoutId() != 0) {
            return LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), parent, false);
        }
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the content box sits in the popup. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    /** The top of the popup in the window, in px; below it the popup covers the window. */
    protected int getPopupTop() {
        return 0;
    }

    /** The height of the window below the popup, in px; above it the popup covers the window. */
    protected int getPopupBottom() {
        return 0;
    }

    /** The content box, the first child of the popup (its layout params are FrameLayout.LayoutParams). */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            FrameLayout content = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int maxWidth = BasePopupView.this.getMaxWidth();
                    int width = limit(widthMeasureSpec, maxWidth);
                    if (maxWidth > 0
                            && getChildAt(0).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width), MeasureSpec.EXACTLY);
                    }
                    super.onMeasure(width, limit(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
                }
            };
            content.addView(createImplView(content));
            content.setTranslationY(popupInfo.offsetY);
            addView(content, createContentLayoutParams());
            setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
            created = true;
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = getPopupTop();
        params.bottomMargin = getPopupBottom();
        decor.addView(this, params);
        showing = true;
        backKey = new androidx.appcompat.view.WindowCallbackWrapper(activity.getWindow().getCallback()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) {
                    return super.dispatchKeyEvent(event);
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    boolean handled = popupInfo.xPopupCallback != null
                            && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this);
                    if (!handled && popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
                return true;
            }
        };
        activity.getWindow().setCallback(backKey);
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        post(() -> {
            if (!showing) {
                return;
            }
            onShow();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onShow(this);
            }
            if (popupInfo.autoOpenSoftInput) {
                EditText input = findEditText(this);
                if (input != null) {
                    input.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        Activity activity = findActivity(getContext());
        if (activity != null && activity.getWindow().getCallback() == backKey) {
            activity.getWindow().setCallback(backKey.getWrapped());
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
        }
    }

    /** Takes the popup away, then runs the given task. */
    public void dismissWith(Runnable runnable) {
        dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Takes the popup away (if it is showing) and releases it. */
    public void destroy() {
        boolean destroyedOnDismiss = showing && popupInfo.isDestroyOnDismiss;
        dismiss();
        if (!destroyedOnDismiss) {
            onDestroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        Rect rect = new Rect();
        boolean outside = content == null || !content.getGlobalVisibleRect(rect)
                || !rect.contains((int) event.getRawX(), (int) event.getRawY());
        if (outside && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
            if (popupInfo.isClickThrough) {
                return false;
            }
        }
        return true;
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return measureSpec;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    private XPopup() {
    }

    /**
     * Collects a popup's settings, then hands them to the popup (asCustom / asInputConfirm); show() on the popup
     * puts it on screen. Every popup here is drawn over the activity's window (what isViewMode(true) asks for);
     * hasStatusBar / hasNavigationBar leave the layout as it is.
     */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder isRequestFocus(boolean requestFocus) {
            popupInfo.isRequestFocus = requestFocus;
            return this;
        }

        public Builder isClickThrough(boolean clickThrough) {
            popupInfo.isClickThrough = clickThrough;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            return this;
        }

        public Builder hasNavigationBar(boolean hasNavigationBar) {
            return this;
        }

        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        public Builder navigationBarColor(int navigationBarColor) {
            popupInfo.navigationBarColor = navigationBarColor;
            return this;
        }

        /**
         * Only stored: no popup here can be dragged, while the library lets a bottom popup be
         * dragged down to close it.
         */
        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        public Builder popupPosition(com.lxj.xpopup.enums.PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public com.lxj.xpopup.impl.LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public com.lxj.xpopup.impl.LoadingPopupView asLoading(CharSequence title) {
            com.lxj.xpopup.impl.LoadingPopupView popupView = new com.lxj.xpopup.impl.LoadingPopupView(context, title);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * Only stored: BasePopupView takes the content box's width limit from getMaxWidth(), which
         * is 80% of the window for centre popups, and never from this value.
         */
        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        /**
         * Only stored: popups here stay where they are when the soft keyboard opens.
         */
        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            popupInfo.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /**
         * Only stored: an input gets focus here only through autoOpenSoftInput.
         */
        public Builder autoFocusEditText(boolean autoFocusEditText) {
            popupInfo.autoFocusEditText = autoFocusEditText;
            return this;
        }

        /** A centred list; the listener gets the chosen row. */
        public com.lxj.xpopup.impl.CenterListPopupView asCenterList(CharSequence title, String[] data,
                com.lxj.xpopup.interfaces.OnSelectListener selectListener) {
            com.lxj.xpopup.impl.CenterListPopupView popupView =
                    new com.lxj.xpopup.impl.CenterListPopupView(context, title, data, selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** A list sheet at the bottom; the listener gets the chosen row. */
        public com.lxj.xpopup.impl.BottomListPopupView asBottomList(CharSequence title, String[] data,
                com.lxj.xpopup.interfaces.OnSelectListener selectListener) {
            com.lxj.xpopup.impl.BottomListPopupView popupView =
                    new com.lxj.xpopup.impl.BottomListPopupView(context, title, data, selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** A confirm box with the default buttons. */
        public com.lxj.xpopup.impl.ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                com.lxj.xpopup.interfaces.OnConfirmListener confirmListener,
                com.lxj.xpopup.interfaces.OnCancelListener cancelListener) {
            return asConfirm(title, content, "取消", "确定", confirmListener, cancelListener, false, 0);
        }

        public com.lxj.xpopup.impl.ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                CharSequence cancelBtnText, CharSequence confirmBtnText,
                com.lxj.xpopup.interfaces.OnConfirmListener confirmListener,
                com.lxj.xpopup.interfaces.OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            com.lxj.xpopup.impl.ConfirmPopupView popupView = new com.lxj.xpopup.impl.ConfirmPopupView(context, title,
                    content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel, bindLayoutId);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener listener) {
            InputConfirmPopupView popupView =
                    new InputConfirmPopupView(context, title, content, inputContent, hint, listener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }

    /** Where the last long click was touched, for popups opened by it; none here. */
    public static android.graphics.PointF longClickPoint;
}

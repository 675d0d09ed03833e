/*
 * Keeps at most one overlay view in the system window manager and lets it be dragged, resized,
 * retitled and closed. show first checks the draw-over-apps permission, opening its settings
 * screen and returning if it is missing. It then inflates the view, anchors it to the bottom-right
 * corner, wires its buttons and drag handler, and adds it. All functions share windowManager,
 * floatingView, layoutParams and isShowing. updateLayout does nothing until show has added the
 * view, and dismiss clears floatingView so the next show builds a new one.
 */
package com.pelvivel.appcommon.xuanfu1

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.R

object FloatingManager {

    private var windowManager: WindowManager? = null
    private var floatingView: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Set only by show and dismiss, and it guards against adding the view twice.
     */
    var isShowing = false
        private set

    /**
     * @param context 上下文
     * @param marginBottomDp 距离底部的距离，单位 dp
     */
    fun show(context: Context, marginBottomDp: Float = 400f) {
        if (isShowing) return

        // 1. 检查悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission, the view is not added and show must be called again once
            // access is granted. NEW_TASK lets a non-Activity context start the settings screen.
            if (!Settings.canDrawOverlays(context)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }
        }

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        floatingView = LayoutInflater.from(context).inflate(R.layout.layout_floating_window, null)

        // Scales by display density and truncates. For example, the default 400 dp at density 2.75
        // gives 1100 px.
        val marginBottomPx = dp2px(context, marginBottomDp)

        layoutParams = WindowManager.LayoutParams().apply {
            // From Android O on, overlay windows need TYPE_APPLICATION_OVERLAY, and older versions
            // use TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with the app underneath.
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // With this gravity, x and y count inward from the right and bottom edges, so larger
            // values move the view left and up.
            gravity = Gravity.END or Gravity.BOTTOM // 设置基准位置为右下角

            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            x = 0 // 紧贴右侧
            y = marginBottomPx // 使用传入的距离底部的高度
        }

        // The listeners are bound before addView, once floatingView is inflated.
        initTouchAndClick(context)

        windowManager?.addView(floatingView, layoutParams)
        isShowing = true
    }

    /**
     * 动态修改悬浮窗的布局参数 (X, Y, Width, Height)
     * 传 null 则表示不修改该项
     */
    fun updateLayout(x: Int? = null, y: Int? = null, width: Int? = null, height: Int? = null) {
        // A null argument keeps the current value, and calls before show or after dismiss are
        // ignored.
        if (!isShowing || floatingView == null || layoutParams == null) return

        layoutParams?.apply {
            x?.let { this.x = it }
            y?.let { this.y = it }
            width?.let { this.width = it }
            height?.let { this.height = it }
        }
        windowManager?.updateViewLayout(floatingView, layoutParams)
    }

    /**
     * 动态修改悬浮框标题和描述
     */
    fun updateProps(title: String, info: String) {
        // Has no effect while floatingView is null, that is, before show or after dismiss.
        floatingView?.apply {
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_info).text = info
        }
    }

    fun dismiss() {
        if (!isShowing || floatingView == null) return
        windowManager?.removeView(floatingView)
        // layoutParams and windowManager stay set, and the next show replaces them.
        floatingView = null
        isShowing = false
    }

    private fun initTouchAndClick(context: Context) {
        val btnClose = floatingView?.findViewById<ImageView>(R.id.btn_close)
        val btnClose2 = floatingView?.findViewById<ImageView>(R.id.btn_close2)
        val contentArea = floatingView?.findViewById<View>(R.id.content_area)

        // “关闭”按钮仅用于停止直播退出
        btnClose?.setOnClickListener {
            // TODO: 业务逻辑：执行停止直播的操作
            stopLiveStream()
            dismiss()
        }

        // “关闭2”按钮仅用于跳转到详情页
        btnClose2?.setOnClickListener {
            // jumpToDetail catches launch errors, so the overlay is dismissed even if no activity
            // answers.
            jumpToDetail(context)
            dismiss() // 点击关闭2跳转后，同样将浮动框关闭
        }

        // 拖拽逻辑绑定区域
        contentArea?.setOnTouchListener(object : View.OnTouchListener {
            private var touchX = 0f
            private var touchY = 0f
            private var initialX = 0
            private var initialY = 0
            private var isDrag = false

            // Offsets are measured from the ACTION_DOWN point, not the last move, so the window
            // tracks the finger without drift. For example, going from down at rawX 500 to a move
            // at 530 gives moveX 30 and x = initialX - 30, which shifts the view 30 px right.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = layoutParams?.x?:0
                        initialY = layoutParams?.y?:0
                        touchX = event.rawX
                        touchY = event.rawY
                        isDrag = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = (event.rawX - touchX).toInt()
                        val moveY = (event.rawY - touchY).toInt()

                        // 只要发生明显的位移，就判定为拖拽
                        if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                            isDrag = true
                            // 因为基准点在右下角(Gravity.END | Gravity.BOTTOM)，
                            // 手指向右移(moveX>0)，x需要减小；手指向下移(moveY>0)，y需要减小
                            layoutParams?.x = initialX - moveX
                            layoutParams?.y = initialY - moveY
                            windowManager?.updateViewLayout(floatingView, layoutParams)
                        }
                    }
                    MotionEvent.ACTION_UP -> {

                    }
                    else -> return false
                }
                // Consumes down, move and up so the gesture stays with this view, while other
                // actions return false.
                return true
            }
        })
    }

    private fun jumpToDetail(context: Context) {
        // TODO: 这里替换为你的跳转逻辑
        try {
            // The action is the app package name plus this suffix, so the intent resolves only if
            // some activity declares that action.
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.LoginActivity")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopLiveStream() {
        // TODO: 按需实现停止直播逻辑
        println("业务逻辑：直播已关闭")
    }

    private fun dp2px(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}

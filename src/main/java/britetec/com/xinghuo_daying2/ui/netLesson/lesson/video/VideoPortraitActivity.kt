/*
 * Sets up the portrait video screen. After the base view setup, it makes the window full-screen
 * with transparent status and navigation bars, then sizes a bottom spacer to the navigation bar
 * height that window insets report. Playback starts through startWithLand, whose callback runs
 * back navigation.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_video.*

import britetec.com.xinghuo_daying2.R

class VideoPortraitActivity : VideoActivity() {
    override fun configView() {
        super.configView()
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false) // 是否是暗色字体
            .navigationBarColor(R.color.transparent) // 导航栏颜色
            .titleBar(R.id.llBar) // toolbar 顶部布局需要。参数为 toolbar 布局id
            .init()

        initNavigationBar()
    }

    private fun initNavigationBar() {
        // 获取 Layout 引用
        val bottomView = findViewById<View>(R.id.bottom_view)
        // Requires bottom_view to sit in a LinearLayout; otherwise the cast throws before any
        // listener is set.
        val layoutParams = bottomView?.layoutParams as LinearLayout.LayoutParams

        // 1. 设置系统窗口 Insets 监听器
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, windowInsets ->
            // 2. 获取导航栏（Navigation Bars）的 Insets（包含一个 bottom 属性）
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navigationBarHeightInPx = insets.bottom

            // 3. 打印高度日志
            Log.d("Insets", "底部导航栏高度: $navigationBarHeightInPx px")

            // Each insets pass overwrites the spacer height, so a 48 px navigation bar gives a 48
            // px spacer. Reassigning layoutParams applies the change.
            layoutParams.height = navigationBarHeightInPx
            bottomView?.let {
                it.layoutParams = layoutParams
            }
            // 4. 返回 Insets
            windowInsets
        }

    }

    override fun playVideo() {
        video_view.startWithLand { onBackPressed() }
    }

    override fun initBar() {}
}

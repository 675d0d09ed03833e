/*
 * Extension helpers for Android views: batch visibility changes over lists or varargs of nullable
 * views, closing SmartRefreshLayout refresh and load-more states, centring a RecyclerView item
 * horizontally, a progress bar with a minimum visible width, and dp, sp and px conversions. Null
 * views are skipped. The scroll and progress helpers use post so their work runs after layout.
 */
package com.pelvivel.appcommon.ext

import android.content.res.Resources
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.ceil

/**
 * 批量设置visibility属性为VISIBLE
 */
fun List<View?>.showAll() {
    this.forEach { view -> view?.visibility = View.VISIBLE }
}

/**
 * 批量设置visibility属性为GONE
 */
fun List<View?>.hideAll() {
    this.forEach { view -> view?.visibility = View.GONE }
}

/**
 * 同 List.showAll / List.hideAll，以参数传入要显示或隐藏的控件
 */
@JvmName("showAllOf")
fun showAll(views: List<View?>) = views.showAll()

/**
 * JvmName is needed because the List extension of the same name has the same JVM signature, a
 * static method taking one List.
 */
@JvmName("hideAllOf")
fun hideAll(views: List<View?>) = views.hideAll()

/**
 * 批量设置visibility属性
 */
fun List<View?>.toggleAll(show: Boolean) {
    this.forEach { view -> view?.visibility = if (show) View.VISIBLE else View.GONE }
}

/**
 * Any hiddenState Int is assigned unchecked, so INVISIBLE can keep layout space. Because views is
 * a vararg after a defaulted parameter, positional callers must also pass hiddenState.
 */
fun toggleViewsWithType( show: Boolean,  hiddenState: Int = View.GONE,  vararg views: View?) {
    views.forEach { view ->
        view?.visibility = if (show) View.VISIBLE else hiddenState

    }
}

fun SmartRefreshLayout.updateStatus(
    isRefresh: Boolean, hasMore: Boolean, success: Boolean = true
) {
    // A refresh resets the no-more-data flag from hasMore, so load-more is enabled again when more
    // pages exist. When load-more has no more data, success is ignored.
    if (isRefresh) {
        run {
            finishRefresh(success)
            setNoMoreData(hasMore.not())
        }

    } else {
        run {
            if (hasMore) {
                finishLoadMore(success)
            } else {
                finishLoadMoreWithNoMoreData()
            }
        }
    }
}

/**
 * 将指定位置的 Item 滚动到 RecyclerView 的视觉中心
 * @param position 目标 item 的位置
 * @param smooth 是否平滑滚动
 */
fun RecyclerView.scrollItemToCenter(position: Int, smooth: Boolean = true) {
    // 确保是 LinearLayoutManager
    val layoutManager = this.layoutManager as? LinearLayoutManager ?: return

    // 尝试获取目标位置的 View
    val targetView = layoutManager.findViewByPosition(position)

    // 如果 targetView 不存在，说明该项还未被布局。那么我们需要先滚动到它，然后在下一次滚动中居中。
    if (targetView == null) {
        // The item is not laid out yet, so scroll it into view first and retry centring on a later
        // message-loop pass.
        if (smooth) {
            smoothScrollToPosition(position)
        } else {
            scrollToPosition(position)
        }
        // 等待 RecyclerView 完成布局后，再次尝试居中
        post {
            // After a smooth scroll the retry always runs, even while the view is absent. After a
            // non-smooth jump it retries only once the view exists, which stops endless reposting.
            if (smooth || layoutManager.findViewByPosition(position) != null) {
                scrollItemToCenter(position, false) // 后续滚动可以直接用非平滑滚动
            }
        }
        return
    }

    // 计算需要滚动的距离（核心）
    val scrollDistance = (targetView.left + targetView.width / 2) - (width / 2)

    // 执行滚动
    if (scrollDistance != 0) {
        // The distance is the item centre minus the list centre on x, so only horizontal lists are
        // centred. Example: left 300, width 100 and list width 400 give 350 − 200 = 150 px.
        if (smooth) {
            smoothScrollBy(scrollDistance, 0)
        } else {
            scrollBy(scrollDistance, 0)
        }
    }
}

/**
 * 设置带有最小可见宽度的进度条。
 * @param realProgress 真实的进度值 (0 到 max 之间)。
 * @param minProgressWidth 在屏幕上最小可见的进度宽度 (px)。
 */
fun ProgressBar.setSmartProgress(realProgress: Int, minProgressWidth: Int = 0) {

    // 确保在 ProgressBar 的宽度已测量后执行
    post {
        val totalWidth = width // 获取进度条的总宽度 (px)
        // Width is 0 until the bar has been measured.
        if (totalWidth <= 0) {
            // 如果宽度还未测量，直接设置原始值，避免除以零
            progress = realProgress
            return@post
        }

        // 计算最小宽度所占的进度值
        // (最小宽度 / 总宽度) * max值 = 最小进度值
        val minProgressValue = ceil((minProgressWidth.toDouble() / totalWidth) * max).toInt()

        // 根据真实进度值和最小进度值，计算UI上显示的进度
        val displayProgress = when {
            // Example: 10 px minimum, width 200 and max 100 give ceil(5.0) = 5. Progress 2 shows
            // 5, 0 shows 0, and 40 stays 40.
            realProgress <= 0 -> 0
            realProgress < minProgressValue -> minProgressValue
            else -> realProgress
        }

        progress = displayProgress
    }
}

/**
 * Adding 0.5f rounds positive values to the nearest pixel. System display metrics are used rather
 * than a Context.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Double.dp: Float
    get() = (this * Resources.getSystem().displayMetrics.density).toFloat()

/**
 * scaledDensity also includes the user's font scale.
 */
val Int.sp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

val Float.sp: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.pxToDp: Float
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * 只更新 View 的可见性状态，不涉及动画。
 * @param show true 显示，false 隐藏
 * @param views 要操作的一个或多个 View
 */
fun toggleViews( show: Boolean,  vararg views: View?) {
    views.forEach {
        it?.run {
            visibility = if (show) View.VISIBLE else View.GONE

        }
    }

}

/**
 * dp to whole pixels, rounded to the nearest value.
 */
fun getDp(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Named differently because it has the same JVM signature as getDp(Number).
 */
@JvmName("getDpOf")
fun Number.getDp(): Int = getDp(this)

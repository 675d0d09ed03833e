/*
 * Shows course cards in several layouts, choosing each card's layout from its cardShowStyleType
 * and serving it from one of nine registered providers. Style-5 cards with a positive
 * countdownTime carry a countdown. That countdown state lives statically in
 * NetClassStyle5Provider, so it is shared by every adapter instance. The expected order is
 * resetStyle5CountdownState, then prepareStyle5CountdownData, then repeated updateVisibleCountdown
 * calls, which refresh only on-screen rows.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.example.libxhnet.oldapi.bean.CourseData
import britetec.com.xinghuo_daying2.R

/**
 * 首页网课多种样式的列表适配器
 */
class NetClassAdapter(data: List<CourseData>) :
    MultipleItemRvAdapter<CourseData, BaseViewHolder>(data) {

    init {
        // finishInitialize triggers registerItemProvider and sets up the provider delegate.
        // Without it, no view type would have a provider.
        finishInitialize()
    }

    /**
     * 获取样式类型 与 对应的provider绑定
     */
    override fun getViewType(bean: CourseData): Int {
        // An unknown or null style falls back to 100. For example, "10" is drawn as a style-1
        // card.
        return when (bean.cardShowStyleType) {
            "1" -> 100
            "2" -> 200
            "3" -> 300
            "4" -> 400
            "5" -> 500
            "6" -> 600
            "7" -> 700
            "8" -> 800
            "9" -> 900
            else -> 100
        }
    }

    /**
     * 这里将 provider注册到adapter
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(NetClassStyle1Provider())
        mProviderDelegate.registerProvider(NetClassStyle2Provider())
        mProviderDelegate.registerProvider(NetClassStyle3Provider())
        mProviderDelegate.registerProvider(NetClassStyle4Provider())
        mProviderDelegate.registerProvider(NetClassStyle5Provider())
        mProviderDelegate.registerProvider(NetClassStyle6Provider())
        mProviderDelegate.registerProvider(NetClassStyle7Provider())
        mProviderDelegate.registerProvider(NetClassStyle8Provider())
        mProviderDelegate.registerProvider(NetClassStyle9Provider())
    }

    fun resetStyle5CountdownState() {
        // This state is static, so resetting it affects every NetClassAdapter at once.
        NetClassStyle5Provider.resetCountdownState()
    }

    /**
     * 为列表中每条带倒计时的5类卡准备倒计时数据，返回是否存在这样的卡。
     */
    fun prepareStyle5CountdownData(): Boolean {
        var hasCountdownItem = false

        data.forEachIndexed { itemIndex, item ->
            if (isCountDownItem(item)) {
                hasCountdownItem = true
                // The item's index is passed so the provider can keep countdown data per position.
                NetClassStyle5Provider.prepareCountdown(item, itemIndex)
            }
        }

        return hasCountdownItem
    }

    fun hasStyle5Items(): Boolean {
        return data.any { isCountDownItem(it) }
    }

    fun isCountDownItem(item: CourseData): Boolean {
        // Only style-5 cards with countdownTime above zero count; a style-5 card with 0 shows no
        // countdown.
        return getViewType(item) == 500 && item.countdownTime > 0
    }

    /**
     * 只遍历当前可见项，刷新其中5类卡的倒计时。
     */
    fun updateVisibleCountdown(recyclerView: RecyclerView): Boolean {
        var hasRemainingCountdownTask = false
        val visibleChildCount = recyclerView.childCount
        // childCount covers only attached children, so rows scrolled off screen are not touched.
        for (index in 0 until visibleChildCount) {
            val itemView = recyclerView.getChildAt(index) ?: continue
            val viewHolder = recyclerView.getChildViewHolder(itemView) as? BaseViewHolder ?: continue
            val adapterPosition = viewHolder.bindingAdapterPosition
            // NO_POSITION appears while a row is being removed or laid out. The size check skips
            // rows whose data has since shrunk.
            if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= data.size) {
                continue
            }

            val item = data[adapterPosition]
            if (getViewType(item) != 500) {
                continue
            }

            val downTimeTextView = viewHolder.getView<View>(R.id.downTime)
            // bindCountdownOnly returns true while that row's countdown is still running. If any
            // visible row is still running, the method returns true so the caller knows to keep
            // ticking.
            if (NetClassStyle5Provider.bindCountdownOnly(downTimeTextView, item, adapterPosition)) {
                hasRemainingCountdownTask = true
            }
        }

        return hasRemainingCountdownTask
    }

    fun downgradeFinishedStyle5Items() {
    }
}

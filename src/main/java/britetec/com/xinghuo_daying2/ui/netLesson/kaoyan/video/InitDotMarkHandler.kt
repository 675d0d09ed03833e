/*
 * Places a clickable icon for each video mark along a progress strip, and wires each icon to a
 * popup for that mark. On invoke, the handler appends the received marks to the activity's
 * markList. It then adds one ImageView per entry, with a left margin proportional to time over
 * duration. Clicking an icon seeks the player, pauses it and opens a bubble popup. The popup's
 * DEL, PRE, NEXT and CLOSE codes act on that mark or on its neighbours. Neighbours are found
 * through the view id stored on each mark, so every icon gets its id before any click can happen.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.VideoMark
import com.example.libxhnet.oldapi.bean.VideoMarkBean
import com.example.libxhnet.utlis.DateUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource

import britetec.com.xinghuo_daying2.R

/**
 * duration must use the same unit as each mark's time, because positions are time / duration and
 * the seek multiplies time by 1000.
 */
internal class InitDotMarkHandler(private val dot: RelativeLayout,
                                  private val activity: VideoKaoyanActivity,
                                  private val duration: Float) : (VideoMark) -> Unit {
    override fun invoke(result: VideoMark) {
        // The body runs later on the strip's UI thread, and dot.width is read at that point.
        dot.post {
            dot.removeAllViews()
            // Icons are built for every entry in markList after the append, not only for the marks
            // in result.
            activity.markList.addAll(result.list)
            activity.markList.forEachIndexed { index, videoMarkBean ->
                val longx = videoMarkBean.time.toFloat()
                val padingValue = activity.getFloatNoMoreThanTwoDigits(longx / duration)
                val padingValuex = activity.getFloatNoMoreThanTwoDigits1(longx / duration)

                // The usable track is the strip width minus 20dp and 12dp. For example, at 1x
                // density a 500px strip gives 468px, and a returned fraction of 0.5 gives w =
                // 234.5.
                val w = (dot.width - activity.dip(20) - activity.dip(12)) * padingValue + 0.5f
                val ww = (dot.width - activity.dip(20) - activity.dip(12)) * padingValuex

                var markIv: ImageView? = ImageView(activity)
                // The generated id is stored on the mark, so PRE and NEXT can find a neighbour's
                // icon with findViewById.
                markIv!!.id = View.generateViewId()
                videoMarkBean.attachViewId = markIv!!.id
                // Type "1" gets one icon and any other type gets the second.
                if (videoMarkBean.type == "1") {
                    markIv!!.imageResource = R.mipmap.icon_zhongdian
                } else {
                    markIv!!.imageResource = R.mipmap.icon_nandian
                }
                val markLp = android.widget.LinearLayout.LayoutParams(activity.dip(20),
                        activity.dip(20))
                markIv!!.layoutParams = markLp
                // The listener reads markLp.leftMargin at click time, after the margin below has
                // been assigned.
                markIv!!.setOnClickListener {
                    activity.currentMark = videoMarkBean
                    activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).gsyVideoManager.seekTo(videoMarkBean.time.toInt() * 1000L)
                    // Gives the whole percent reached. For example, time 3 with duration 600 gives
                    // 0.5, which truncates to 0, so the progress is then set to 0 explicitly.
                    val toInt = (videoMarkBean.time.toInt() / duration * 100).toInt()
                    if (toInt == 0) {
                        activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setProgress(0)
                    }
                    activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
                    // Captures this icon's index into markList for the popup buttons.
                    val ourMarkPosition = index
                    activity.dotDelBubbleAttachPopup = DotDelBubbleAttachPopup(activity,
                            DateUtil.formateTimer(videoMarkBean.time.toInt() * 1000), videoMarkBean.type)

                    // An icon more than 90dp from both strip edges gets a horizontally centred
                    // bubble. Nearer an edge, the centring option is left off.
                    if (markLp.leftMargin > activity.dip(90)
                            && dot.width - markLp.leftMargin > activity.dip(90)) {
                        activity.customBubbleAttachPopup = XPopup.Builder(activity)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .atView(markIv)  // 显示在依附的View的正上方
                                .isCenterHorizontal(true)
                                .hasShadowBg(false) // 去掉半透明背景
                                .popupPosition(PopupPosition.Top)
                                .hasStatusBar(false)
                                .hasNavigationBar(false)
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView) {
                                        super.onDismiss(popupView)
                                        activity.refreshHideBar()
                                    }
                                })
                                .asCustom(activity.dotDelBubbleAttachPopup).show()
                    } else {
                        activity.customBubbleAttachPopup = XPopup.Builder(activity)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .atView(markIv)  // 显示在依附的View的正上方
                                .hasShadowBg(false) // 去掉半透明背景
                                .popupPosition(PopupPosition.Top)
                                .hasStatusBar(false)
                                .hasNavigationBar(false)
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView) {
                                        super.onDismiss(popupView)
                                        activity.refreshHideBar()
                                    }
                                })
                                .asCustom(activity.dotDelBubbleAttachPopup).show()
                    }

                    // The listener is attached after show() and switches on the string code the
                    // popup passes.
                    activity.dotDelBubbleAttachPopup?.setOnToClickListener {
                        when (it) {
                            "DEL" -> {
                                activity.customBubbleAttachPopup?.dismiss()
                                // Deletes by the key of the mark at the captured index.
                                activity.delMark(activity.markList[ourMarkPosition].markKey)
                            }
                            "PRE" -> {
                                // At index 0 only a toast is shown, and the popup stays open.
                                if (ourMarkPosition <= 0) {
                                    //到头了
                                    ToastUtils.showLong("当前为第一个")
                                } else {
                                    activity.customBubbleAttachPopup?.dismiss()
                                    // Clicking the neighbour's icon reruns this click listener for
                                    // that mark, which seeks to it and opens its own popup.
                                    activity.findViewById<ImageView>(activity.markList[ourMarkPosition - 1].attachViewId).performClick()
                                }
                            }
                            "NEXT" -> {
                                // At the last index only a toast is shown, and the popup stays
                                // open.
                                if (ourMarkPosition >= activity.markList.size - 1) {
                                    //到尾了
                                    ToastUtils.showLong("当前为最后一个")
                                } else {
                                    activity.customBubbleAttachPopup?.dismiss()
                                    activity.findViewById<ImageView>(activity.markList[ourMarkPosition + 1].attachViewId).performClick()
                                }
                            }
                            "CLOSE" -> {
                                activity.customBubbleAttachPopup?.dismiss()
                            }
                        }
                    }
                }
                // A fraction of 0 gives a 6dp margin. Any other value, 1 included, gives the
                // scaled offset plus 6dp.
                val pading = if (padingValue == 0f)
                    activity.dip(6)
                else
                    w.toInt() + activity.dip(6)

                // The margin is set on the icon's params before the view is added. For example, w
                // = 234.5 gives 234 plus 6dp.
                markLp.leftMargin = pading
                dot.addView(markIv)
            }
        }
    }
}

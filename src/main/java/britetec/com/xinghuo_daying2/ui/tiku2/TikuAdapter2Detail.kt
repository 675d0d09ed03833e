/*
 * Opens a viewer for a question-bank item chosen by its type. Type 1 shows the item's images in a
 * full-screen previewer, starting at a given index. Type 4 starts a video screen through an
 * implicit intent that carries the item's key. Any other type does nothing.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import android.content.Context
import android.content.Intent

import cc.shinichi.library.ImagePreview

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhnet.oldapi.bean.VideoParam

import java.io.Serializable

public class TikuAdapter2Detail {
    companion object {
        fun toDetail(context: Context, bean: TikuBean) {
            val intent = Intent()
            val type = bean.type
            when (type) {
                // Requires bean.bean to be non-null, since the !! calls throw otherwise.
                1 -> ImagePreview
                            .getInstance()
                            // 上下文
                            .setContext(context)

                            // 点击图片后关闭图片浏览器
                            .setEnableClickClose(true)

                            // 下拉后关闭图片浏览器
                            .setEnableDragClose(true)

                            // 上拉和下拉后关闭图片浏览器
                            .setEnableUpDragClose(true)

                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(bean.bean!!.index)

                            //设置需要显示的图片
                            .setImageList(bean.bean!!.imgs)
                            .start()
                4 -> {
                    val param = VideoParam()
                    // A missing inner bean gives an empty key instead of failing, unlike type 1.
                    param.key = bean.bean?.key ?: ""
                    // The action is prefixed with the running app's package name, so package p
                    // gives "p.hs.act.VideoActivity".
                    intent.action = AppUtils.getAppPackageName() + ".hs.act.VideoActivity"
                    intent.putExtra("VideoParam", param as Serializable)
                    context.startActivity(intent)
                }
            }
        }


    }
}

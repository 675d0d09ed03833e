/*
 * Builds a camera-or-album picker dialog for the activity's current page, preselecting that page's
 * handwritten images and writing the picked images back to it. The shared
 * ImageSeletedUtil.selectedList carries the selection: it is cut down to the page's own paths
 * before the picker opens, then replaced by the picker's result. Pages are only read or updated
 * when the current fragment is a TikuTranslateAndWritingFragmentErrorAndCollect.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.pelvivel.appcommon.widgets.SelectedDialog
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslateAndWritingFragmentErrorAndCollect
import com.pelvivel.appcommon.utils.ImageSeletedUtil

/**
 * 添加手写动态图片选择处理
 */
internal class SelectDialogProvider(private val activity: TikuExamErrorAndCollectActivity1) : () -> SelectedDialog {
    override fun invoke(): SelectedDialog {
        return SelectedDialog("拍照", "从相册选择", activity) {
                type ->
            val chooseImgList=mutableListOf<LocalMedia>()//存储手写的图片
            val fragment = activity.fragmentList[activity.currentIndex]
            if (fragment is TikuTranslateAndWritingFragmentErrorAndCollect) {
                // Keeps only selected entries whose realPath equals one of the page's paths, in
                // imgPaths order. On any other page type the list stays empty, which clears the
                // preselection.
                for (it in fragment.imgPaths){
                    for (e in ImageSeletedUtil.selectedList) {
                        if (TextUtils.equals(e.realPath, it.path)) {
                            chooseImgList.add(e)
                        }
                    }
                }
            }
            ImageSeletedUtil.selectedList = chooseImgList//恢复选择
            ImageSeletedUtil.photoClick2(type, activity, false,3,object :ImageSeletedUtil.OnFileUrlListener{
                    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                        ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
                        val current = activity.fragmentList[activity.currentIndex]
                        if (current is TikuTranslateAndWritingFragmentErrorAndCollect) {
                            // Paths are cleared first so that after re-adding, the page holds
                            // exactly the picker's result rather than old and new images together.
                            current.clearimgPaths()
                        }
                        // Each result entry's realPath is added in turn, re-reading the current
                        // page on every pass.
                        result.forEachIndexed { index, _ ->
                            val item = activity.fragmentList[activity.currentIndex]
                            if (item is TikuTranslateAndWritingFragmentErrorAndCollect) {
                                item.updateImg(result[index].realPath)
                            }
                        }
                    }
                })
        }
    }

}

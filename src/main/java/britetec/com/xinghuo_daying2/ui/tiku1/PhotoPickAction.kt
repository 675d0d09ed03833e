/*
 * Runs before opening the photo picker. It narrows the shared selection to media whose realPath
 * matches an image path already on the current translate-and-writing page. It then launches the
 * picker with ImageSelectCallback, which writes the result back to that page.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.text.TextUtils
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.luck.picture.lib.entity.LocalMedia

class PhotoPickAction(private val activity: TikuExamActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        //先判断  当前的集合里面是否包含本地照片
        val list = ArrayList<LocalMedia>()
        val fragment = activity.fragmentList[activity.currentIndex]
        if (fragment is TikuTranslateAndWritingFragment) {
            // The nested loop compares every page path with every selected item. A path that
            // matches several selected items adds each of them.
            fragment.imgPaths.forEach {
                ImageSeletedUtil.selectedList.forEach { localMedia ->
                    if (TextUtils.equals(localMedia.realPath, it.path)) {//是用户选择的照片
                        list.add(localMedia)
                    }
                }
            }
        }
        // For any other page type the list stays empty, so the selection is reset.
        ImageSeletedUtil.selectedList = list
        ImageSeletedUtil.photoClick2(position,
                activity,
                false,
                3,
                ImageSelectCallback(activity))
    }
}

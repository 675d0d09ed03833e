package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import britetec.com.xinghuo_daying2.R

/**
 * Teachers of a class card in the search results: a round photo with the name under it.
 */
class TeacherAdapterN : BaseQuickAdapter<CourseData, BaseViewHolder>(R.layout.item_net_class_teacher_xd2) {

    override fun convert(helper: BaseViewHolder, item: CourseData) {
        helper.setText(R.id.tv_net_class_teacher_name, item.name)
        val avatar = helper.getView<ImageView>(R.id.iv_net_class_teacher_avatar)
        Glide.with(avatar).load(item.img).apply(RequestOptions.circleCropTransform()).into(avatar)
    }
}

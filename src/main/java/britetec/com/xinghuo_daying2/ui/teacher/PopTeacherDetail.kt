/*
 * Shows a full-screen popup with one teacher's header image, nickname and introduction, all taken
 * from the Teacher passed to the constructor. onCreate binds the views from the inflated layout
 * and fills them. It also wires the close button to dismiss the popup and toggles a shadow view
 * from the scroll container's max-height callback.
 */
package britetec.com.xinghuo_daying2.ui.teacher

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.Teacher
import com.pelvivel.appcommon.utils.TopCropTransformation
import com.pelvivel.appcommon.widgets.MaxHeightNestedScrollView
import com.google.android.material.imageview.ShapeableImageView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

/**
 * The suppression covers the extra constructor argument, which means the popup is created in code
 * rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class PopTeacherDetail(context: Context, var teacher: Teacher) :
    FullScreenPopupView(context) {

    private lateinit var imgCover: ShapeableImageView
    private lateinit var tvName: TextView
    private lateinit var tvTitle: TextView
    private lateinit var imgClose: ImageView
    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_teacher_detail
    }

    override fun onCreate() {
        super.onCreate()
        imgCover = findViewById(R.id.imgCover)
        tvName = findViewById(R.id.tvName)
        tvTitle = findViewById(R.id.tvTitle)
        imgClose = findViewById(R.id.imgClose)

        Glide.with(this).load(teacher.headImg).transform(TopCropTransformation()).into(imgCover)
        tvName.text = teacher.nickName
        tvTitle.text = teacher.introduce
        imgClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val vShadow = findViewById<View>(R.id.v_shadow)
        val mNsv = findViewById<MaxHeightNestedScrollView>(R.id.mNsv)
        // The shadow follows the flag given to the listener: true shows it, and false removes it
        // from layout with GONE.
        mNsv.setOnMaxHeightReachedListener { visibility ->
            vShadow.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }


}

/*
 * Shows a floating advert over a fragment when presenter.getDialog returns a non-empty list,
 * unless the view was closed while TimeUtils.getDateStr() returned its current value.
 * showFloatingView checks the stored close value under typeFloating, and onFloatingViewClosed
 * writes that value when the close button is used. The first advert sets the image and is opened
 * on click.
 */
package com.pelvivel.appcommon.base

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class LifeDragViewFragment<P : BasePresenter> : LifeAbstractDragViewFragment<P>()
{
    private var typeFloating= ""
    protected fun showFloatingView(type: String)
    {
        // Returns without showing anything if nothing is stored under this key; otherwise its id,
        // or an empty string, becomes gradeKey.
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: return
        var id = yewu?.id ?: ""
        showFloatingView(type, id)
    }

    protected fun showFloatingView(type: String, gradeKey: String)
    {
        // Only type forms the close key, so closing the view for one gradeKey hides it for every
        // gradeKey with the same type until getDateStr() changes.
        typeFloating = type
        if (TextUtils.isEmpty(type))
        {
            return
        }
        val string = SPUtils.getInstance().getString(typeFloating + "关闭Floating", "")
        // A stored value equal to the current getDateStr() result skips the request.
        if (TimeUtils.getDateStr() != string)
        {
            presenter.getDialog(type, gradeKey, { advArr ->
                if (advArr.isEmpty())
                {
                    // An empty list leaves the view unshown.
                    return@getDialog
                }
                adverts = advArr as ArrayList<Advert>?
                initFloatingView()
            })
        }
    }

    override fun createFloatingView(): View
    {
        // 创建自定义浮标视图
        val view = layoutInflater.inflate(R.layout.layout_float_view, null)
        val imgFloat = view.findViewById<ImageView>(R.id.imgFloat)
        val imgClose = view.findViewById<ImageView>(R.id.imgClose)


        if (adverts != null)
        {
            if (!adverts!!.isEmpty())
            {

                val advert = adverts!![0]
                Glide.with(this).load(advert.img).into(imgFloat)
            }
            else
            {
                // A null or empty advert list falls back to a default image.
                imgFloat.setImageResource(R.drawable.ic_moren_head)
            }
        }
        else
        {
            imgFloat.setImageResource(R.drawable.ic_moren_head)
        }
        imgClose.setOnClickListener { v: View? ->
            closeFloatingView()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        return view
    }

    override fun onFloatingViewClosed()
    {
        // Stores the current getDateStr() result under the type key, which suppresses later
        // showFloatingView calls for that type.
        SPUtils.getInstance().put(typeFloating + "关闭Floating", TimeUtils.getDateStr())
    }

    override fun onFloatingViewClicked()
    {
        super.onFloatingViewClicked()
        if (adverts != null)
        {
            if (!adverts!!.isEmpty())
            {
                val advert =  adverts!![0]
                // Opens only the first advert; a null or empty list makes the click do nothing.
                Banner2Detail().toBannerDetail0(advert)
            }
        }
    }
}

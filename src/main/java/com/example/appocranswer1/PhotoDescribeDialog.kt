/*
 * Shows a full-width, bottom-anchored dialog listing the items of the given PaperEvalExample under
 * its title. onCreate sets up the window and calls initView, which binds the title, list and
 * buttons once. onAttachedToWindow then sizes and positions the window. The submit button
 * dismisses and then runs the click callback, while the close icon only dismisses.
 */
package com.example.appocranswer1

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.appocranswer1.adapter.PhotoDescribeAdapter
import com.example.libxhnet.oldapi.bean.PaperEvalExample
import org.jetbrains.anko.matchParent

/**
 * 拍照是否描述
 */
class PhotoDescribeDialog(
    context: Context,
    var data: PaperEvalExample,
    var click: () -> Unit,
) : Dialog(context, R.style.custom_dialog) {

    private val photoDescribeAdapter by lazy {
        PhotoDescribeAdapter {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; Android throws if content is
        // already added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.layout_dialog_photo_describe)

        setCanceledOnTouchOutside(false)
        // With both disabled, the back key and outside touches cannot close the dialog, so only
        // the two buttons below dismiss it.
        setCancelable(false)
        initView()
    }

    private fun initView() {

        findViewById<TextView>(R.id.tv_title).text = data.title

        findViewById<RecyclerView>(R.id.rv_list).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_list).adapter = photoDescribeAdapter

        // The list is filled only here, during onCreate, so later reassignment of data does not
        // refresh what is shown.
        photoDescribeAdapter.setData(data.list)

        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Dismiss runs before the callback, so the callback runs while the dialog is already
            // closing.
            dismiss()
            click()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width is forced to match_parent once the window exists. Together with the bottom gravity
        // and transparent background, this makes the layout span the screen's bottom edge.
        val layoutParam = window?.attributes;
        layoutParam?.width = matchParent
        window?.attributes = layoutParam
        window?.setDimAmount(0.4f) //灰度 0.?~1.0f
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
}

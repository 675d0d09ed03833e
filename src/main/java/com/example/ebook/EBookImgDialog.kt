/*
 * Shows a one-time guide dialog for the picture book that the user cannot cancel. onCreate fills
 * the shared layout's title, hint, picture and button. onAttachedToWindow then sizes and centres
 * the window once it exists and turns off back-button and outside-touch cancelling.
 */
package com.example.ebook

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.example.apptxy1.R
import org.jetbrains.anko.dip

/**
 * 电子图书图片提示框: the one-time guide of the word picture book
 * (EBookWordImg1Activity and EBookWordImg2Activity show it on the first visit), on the layout of
 * its kaoyan sibling EBookImgDialog2.
 */
class EBookImgDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting the no-title feature has to happen before setContentView, because Android
        // rejects window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ebook_img2)
        findViewById<TextView>(R.id.tv1).text = "点读图片"
        findViewById<TextView>(R.id.tv2).text = "点击图片播放音频，上拉进入下一节，下拉回到上一节"
        findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ebook_img4)
        findViewById<TextView>(R.id.tv_next).text = "知道了"
        // This button is the only way to close the dialog, since cancelling is turned off in
        // onAttachedToWindow.
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val attributes = window?.attributes
        // 280 dp is converted to pixels for the screen, for example 560 px at density 2.
        attributes?.width = context.dip(280)
        window?.setAttributes(attributes)
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}

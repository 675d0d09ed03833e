/*
 * Builds a fixed two-button confirmation dialog in code with Anko. It shows a centered title row
 * above a row with a left button that only dismisses and a right button that runs determine and
 * then dismisses. onCreate builds and sets the view tree. onAttachedToWindow then sets the
 * window's width, dim level, transparent background and centered gravity, so only the rounded
 * background drawable gives the dialog its shape.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout

import com.pelvivel.appcommon.R

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view

class AlertDialog(context: Context, val title: String, private val determine: () -> Unit) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(context.verticalLayout {
            // Dividers go only between children, so the single line sits between the title and the
            // button row, inset 17dp at each end.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = resources.getDrawable(R.drawable.divider)
            dividerPadding = dip(17)
            backgroundResource = R.drawable.bg_radius_w_20

            textView (title) {
                gravity = Gravity.CENTER
                textSize = 15f
                textColor = resources.getColor(R.color.color_333333)
            }.lparams(matchParent, dip(70))


            // Both 90dp buttons pin to the row's edges with 32dp margins. At the 285dp window
            // width that leaves 41dp between them (285 - 64 - 180), with the 1dp divider centered
            // in that gap.
            frameLayout {
                textView("取消") {
                    textSize = 14f
                    setPadding(0, 0, 0, 0)
                    gravity = Gravity.CENTER
                    backgroundResource = R.color.color_ffffff
                    textColor = resources.getColor(R.color.color_1482ff)
                    setOnClickListener {
                        dismiss()
                    }
                }.lparams(dip(90), dip(30)) {
                    gravity = Gravity.CENTER_VERTICAL
                    leftMargin = dip(32)
                }

                view {
                    backgroundResource = R.drawable.divider
                }.lparams(dip(1), matchParent) {
                    gravity = Gravity.CENTER
                }
                textView("确定") {
                    textSize = 14f
                    setPadding(0, 0, 0, 0)
                    gravity = Gravity.CENTER
                    backgroundResource = R.color.color_ffffff
                    textColor = resources.getColor(R.color.color_1482ff)
                    setOnClickListener {
                        // determine runs before dismiss, so if it throws, the dialog stays open.
                        determine()
                        dismiss()
                    }
                }.lparams(dip(90), dip(30)) {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = dip(32)
                }
            }.lparams(matchParent, dip(50))
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The new width only takes effect once the modified attributes are assigned back to the
        // window.
        val layoutParams = window?.attributes
        layoutParams?.width = context.dip(285)
        window?.attributes = layoutParams
        // 背景变暗程度
        window?.setDimAmount(0.4f)
        // 去背景
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }




}

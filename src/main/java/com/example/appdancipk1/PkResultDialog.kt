/*
 * Shows a PK activity result in a dialog that cannot be cancelled and spans the screen width,
 * filled from a PkActivityResultBean. The caller must call setData before the first show, because
 * onCreate runs initData once and reads the stored bean at that point. initData fills the result
 * texts. It shows the prize block only when the bean has an id, and it caps the height of the
 * scrolling area after layout. Both close views call onClick and then dismiss. edit_address passes
 * the current bean to onAddressClick, and updateData later rewrites only the address text.
 */
package com.example.appdancipk1

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.R.id.cl_bottom
import com.example.appdancipk1.R.id.cl_content
import com.example.appdancipk1.R.id.cl_item
import com.example.appdancipk1.R.id.edit_address
import com.example.appdancipk1.R.id.img_cover
import com.example.appdancipk1.R.id.iv1769
import com.example.appdancipk1.R.id.tv_address
import com.example.appdancipk1.R.id.tv_cj
import com.example.appdancipk1.R.id.tv_prize_detail
import com.example.appdancipk1.R.id.tv_prize_name
import com.example.appdancipk1.R.id.tv_start_next
import com.example.appdancipk1.R.id.tv_time
import com.example.libxhnet.oldapi.bean.PkActivityResultBean
import com.example.libxhutils.utils.XHUtils
import org.jetbrains.anko.matchParent

/**
 * onClick runs for both close views before the dialog is dismissed. onAddressClick gets the bean
 * held at click time, which updateData may have replaced.
 */
class PkResultDialog(context: Context, val onClick: () -> Unit, val onAddressClick:(PkActivityResultBean)->Unit) : Dialog(context, R.style.custom_dialog) {


    /**
     * Null until setData or updateData is called. If it is still null when onCreate runs, initData
     * skips every bean-driven view but still wires the close buttons and the height cap.
     */
    private var data: PkActivityResultBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.layout_dialog_pk_result)
        // With both of these off, neither back nor an outside tap closes the dialog. Only
        // tv_start_next and iv1769 end it, and each of them also calls onClick.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // initData runs only here, once per creation, so calling setData after the first show does
        // not refresh these views.
        initData()



    }

    private fun initData() {
        data?.let {
            findViewById<TextView>(tv_time).text = it.field1
            findViewById<TextView>(tv_cj).text = it.field2
            // A null or empty id hides the whole prize block, and the prize name, address, edit
            // button and cover are then left unbound.
            if (it.id.isNullOrEmpty()) {
                findViewById<ConstraintLayout>(cl_bottom).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(cl_bottom).visibility = View.VISIBLE
                findViewById<TextView>(tv_prize_name).text = it.name
                findViewById<TextView>(tv_prize_detail).text = it.content
                // Whether the address is empty is judged by field8, but the shown text is built
                // from field3 to field6. The <br> puts field5 and field6 on a second line once
                // Html parses it.
                if (it.field8.isNullOrEmpty()){
                    findViewById<TextView>(tv_address).text = "无"
                }else{
                    findViewById<TextView>(tv_address).text = Html.fromHtml("${it.field3}${it.field4}<br>${it.field5}${it.field6}")
                }
                // Only the exact string "1" shows the edit button; null or any other value hides
                // it.
                if (it.field10 == "1") {
                    findViewById<TextView>(edit_address).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(edit_address).visibility = View.GONE
                }
                Glide.with(context).asBitmap().load(it.img)
                    .centerCrop().into(object : BitmapImageViewTarget(findViewById(img_cover)) {
                        // Wraps the loaded bitmap in a RoundedBitmapDrawable whose 10dp radius is
                        // converted to pixels for the screen density.
                        override fun setResource(resource: Bitmap?) {
                            var circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            //设置图片圆角角度
                            circularBitmapDrawable.cornerRadius =
                                XHUtils.dip2px( this@PkResultDialog.context,
                                    10f
                                ).toFloat()
                            view.setImageDrawable(circularBitmapDrawable)
                        }
                    })
                findViewById<TextView>(edit_address).setOnClickListener {
                    // Reads data when clicked rather than the captured it, so a bean passed to
                    // updateData is the one the callback receives.
                    data?.let { it1 -> onAddressClick.invoke(it1) }
                }
            }

        }

        // Posted so that cl_content has been measured before its height is read. For example, at
        // density 3, 415dp is 1245px: content measuring 1500px gives cl_item 1245px, while 900px
        // content keeps 900px.
        findViewById<ConstraintLayout>(cl_content).post {
            findViewById<ConstraintLayout>(cl_item).layoutParams.apply {
                (this as ConstraintLayout.LayoutParams).height =
                    if (findViewById<ConstraintLayout>(cl_content).height > XHUtils.dip2px(context,415f)) XHUtils.dip2px(context,415f) else findViewById<ConstraintLayout>(
                        cl_content
                    ).height
            }.also {
                // Assigning layoutParams back asks for a new layout pass, so the changed height
                // gets applied.
                findViewById<ConstraintLayout>(cl_item).layoutParams = it
            }
        }

        findViewById<TextView>(tv_start_next).setOnClickListener {
            onClick.invoke()
            dismiss()
        }

        findViewById<ImageView>(iv1769).setOnClickListener {
            onClick.invoke()
            dismiss()
        }

    }

    /**
     * Must be called before the first show for initData to see the bean.
     */
    fun setData(data: PkActivityResultBean) {
        this.data = data
    }

    /**
     * Stores the bean for later edit clicks and refreshes only the address text, using the same
     * field8 test as initData. Any exception from the view lookup or the Html parse is caught and
     * ignored.
     */
    fun updateData(data: PkActivityResultBean) {
        this.data = data
        try{
            if (data.field8.isNullOrEmpty()){
                findViewById<TextView>(tv_address).text = "无"
            }else{
                findViewById<TextView>(tv_address).text = Html.fromHtml("${data.field3}${data.field4}<br>${data.field5}${data.field6}")
            }
        }catch (e:Exception){

        }


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window attributes are read, changed and set back so the new width takes effect.
        // matchParent makes the dialog span the full screen width.
        val layoutParams = window?.attributes
        layoutParams?.width = matchParent
        window?.attributes = layoutParams
        window?.setDimAmount(0.8f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}

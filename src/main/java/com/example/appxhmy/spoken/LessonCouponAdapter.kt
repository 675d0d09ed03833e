package com.example.appxhmy.spoken

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Promotional
import com.example.libxhutils.utils.DeviceUtil

/**
 * Shows each Promotional as a small tag built in code instead of inflated, with only its name as
 * text.
 */
class LessonCouponAdapter : BaseAdapter<Promotional>() {
    override fun convert(holder: ViewHolder, item: Promotional) {
        holder.setText(R.id.tv_title, item.name)
    }

    /**
     * The built TextView gets the id tv_title so that convert's setText(R.id.tv_title) finds it;
     * without the id the text would never be set.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // An 8dp right margin only, spacing each tag from the next one laid out beside it.
                setMargins(0, 0, DeviceUtil.dp2px(context, 8.0f).toInt(), 0)
            }
            id = R.id.tv_title
            setPadding(
                DeviceUtil.dp2px(context, 10.0f).toInt(),
                DeviceUtil.dp2px(context, 4.5f).toInt(),
                DeviceUtil.dp2px(context, 10.0f).toInt(),
                DeviceUtil.dp2px(context, 4.5f).toInt()
            )
            // Padding is 10dp horizontal and 4.5dp vertical around 11sp text on the shape_4_fff0ed
            // background.
            setBackgroundResource(R.drawable.shape_4_fff0ed)
            textSize = 11f
            setTextColor(ContextCompat.getColor(context, R.color.color_ff3f00))
        }
    }
}

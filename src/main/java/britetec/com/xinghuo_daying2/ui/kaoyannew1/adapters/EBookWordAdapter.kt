package britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.KaoYanPracticeDetail2Bean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

/**
 * The entries of a kaoyan practice's study data (KaoYanStudyDataActivity's
 * list): each entry's name, content and field1. A row click hands the entry to onClick.
 */
class EBookWordAdapter(val onClick: (bean: KaoYanPracticeDetail2Bean) -> Unit) :
    BaseAdapter<KaoYanPracticeDetail2Bean>() {

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_kaoyan_study_word, parent, false)

    override fun convert(holder: ViewHolder, item: KaoYanPracticeDetail2Bean) {
        holder.setText(R.id.tv_ky_word_name, item.name)
            .setText(R.id.tv_ky_word_content, item.content)
            .setText(R.id.tv_ky_word_field1, item.field1)
        holder.itemView.setOnClickListener {
            onClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}

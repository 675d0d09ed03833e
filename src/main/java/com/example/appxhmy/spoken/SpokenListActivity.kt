/*
 * Shows a list of spoken examinations. The activity fetches the list through its presenter in
 * initData and hands it to SpokenListAdapter, which binds each row's cover, name, time text,
 * counts and prices. Rows are styled differently when the item's isBuy flag is "1". Tapping a row
 * opens SpokenDetailsActivity with that item's spokenExaminationKey. The heading comes from the
 * intent extra, or otherwise from a deep-link query parameter.
 */
package com.example.appxhmy.spoken

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ExaminationListBean
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import org.jetbrains.anko.startActivity

class SpokenListActivity : LifeFullActivity<EBookPresenter>() {

  override fun getPresenter(): EBookPresenter = EBookPresenter(this)
  override fun getLayoutResId(): Int = R.layout.activity_spoken_list

  companion object {
    const val TITLE = "title"
  }

  private val title: String by lazy { intent.getStringExtra(TITLE) ?: "" }

  // Falls back to the "title" query parameter of a deep link
  private val mTitle: String by lazy {
    // The extra takes precedence over the query parameter, and if neither is present the heading
    // is an empty string rather than null.
    intent.getStringExtra(TITLE) ?: intent.data?.getQueryParameter(TITLE) ?: ""
  }

  private val adapter: SpokenListAdapter by lazy {
    // The position argument is ignored here, and only the item's key is passed on under
    // SpokenDetailsActivity.KEY.
    SpokenListAdapter { item, position ->
      startActivity<SpokenDetailsActivity>(
          SpokenDetailsActivity.KEY to item.spokenExaminationKey
      )
    }
  }

  override fun setContentView(layoutResID: Int) {
    super.setContentView(layoutResID)
    // The floating view is requested right after the layout is inflated, once the content view
    // exists.
    showFloatingView(advType, advPosition)
  }

  override fun configView() {
    super.configView()
    findViewById<TextView>(R.id.tv_title).text = mTitle
    // Both lines look up the same RecyclerView, and the linear layout manager stacks one
    // examination per row.
    findViewById<RecyclerView>(R.id.rlv_books).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.rlv_books).adapter = adapter
  }

  override fun initData() {
    super.initData()
    getPresenter().examinationList {
      // Each callback replaces the adapter's data with the response's list.
      adapter.setData(it.list)
    }
  }

  override fun handleEvent() {
    super.handleEvent()
    findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      onBackPressed()
    }
  }

  class SpokenListAdapter(
      val onItemClick: ((ExaminationListBean, position: Int) -> Unit)) :
      BaseAdapter<ExaminationListBean>(
          true,
          true
      ) {
    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_spoken_list, parent, false)

    override fun emptyView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
          // The empty-state layout reuses a generic view and only overrides its tv text with a
          // fixed message.
          findViewById<TextView>(R.id.tv).text = "还没有上架的考试哦~"
        }

    override fun footerView(context: Context, parent: ViewGroup): View =
        View(context).apply {
          // The footer is a blank, full-width view 60dp tall with no content.
          layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        }

    override fun convert(holder: ViewHolder, item: ExaminationListBean) {
      val layout = holder.getView(R.id.cl) as ConstraintLayout
      (layout.layoutParams as RecyclerView.LayoutParams)
          .let {
            // Both branches assign the margin, so a recycled holder never keeps the value from its
            // previous position. The first row gets 10dp and every later row gets 18dp.
            if (holder.adapterPosition == 0) {
              it.topMargin = XHUtils.dip2px(mContext, 10f)
            } else {
              it.topMargin = XHUtils.dip2px(mContext, 18f)
            }
            layout.layoutParams = it
          }
      // When newType is "2", the time line is a fixed text. Otherwise the start time has its
      // dashes turned into dots and is joined by a dash to the unchanged end time. A null start
      // time yields null text.
      holder.setImageUrl(R.id.img_cover, item.imageUrl, 0, 0)
          .setText(R.id.tv_title, item.spokenExaminationName)
          .setText(
              R.id.tv_time, if (item.newType == "2") {"试音完成即可考试"} else {item.examStartTime?.let { it.replace("-", ".") + "-" + item.examEndTime }}
          )
          .setText(R.id.tv_buy_num, "已购${item.buyCount}")
          .setText(R.id.tv_limit_num, "限购${item.examinationNum}")
      (holder.getView(R.id.tv_disprice) as TextView).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
      // A small currency sign precedes cuCheck. When isBuy is "1", both prices are hidden, the
      // right-hand label is filled, and the listed views are marked selected.
      holder.setText(R.id.tv_price, Html.fromHtml("<small>￥</small>${item.cuCheck}"))
          .setText(R.id.tv_disprice, "￥${item.cuCheckOriginal}")
          .setVisible(R.id.tv_price, if ("1" == item.isBuy) View.GONE else View.VISIBLE)
          .setVisible(R.id.tv_disprice, if ("1" == item.isBuy) View.GONE else View.VISIBLE)
          .setText(R.id.tv_right, if ("1" == item.isBuy) "已购买" else "")
          .setSelected(R.id.tv_right, "1" == item.isBuy)
          .setSelected(R.id.tv_buy_num, "1" == item.isBuy)
          .setSelected(R.id.img_l, "1" == item.isBuy)
          .setSelected(R.id.v1, "1" == item.isBuy)
          .setSelected(R.id.tv_limit_num, "1" == item.isBuy)
          .setSelected(R.id.tv_line, "1" == item.isBuy)
      // layoutPosition is read when the click happens, not at bind time, so it reflects where the
      // row currently sits.
      holder.itemView.setOnClickListener {
        onItemClick(item, holder.layoutPosition)
      }
    }
  }
}

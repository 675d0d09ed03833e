/*
 * Binds one feed item of view type 200 from the lesson held in a StudystyleBean1. convert picks
 * one of two layouts: a lesson with an empty resource list is drawn as a single course card (ll11)
 * by data2, and any other lesson as a titled group of child lessons (ll12) by data1. On every bind
 * it also toggles the free-listen strip, sends an exposure event tagged with key and the row
 * position, and registers ll11 and ctl_content2 as child clicks for the host adapter. imgcount is
 * read from MmkvUtils when the provider is built and written back each time a cover image fails to
 * load.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.libbroccoli.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.Arrays
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.ui.main.adapter.GradeAdapter2
import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter2
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import com.example.libxhutils.widgets.LxConstraintLayout
import britetec.com.xinghuo_daying.utlis.SensorExposure

class Studystyle2Provider : BaseItemProvider<StudystyleBean1, BaseViewHolder>() {


    /**
     * Read once when the provider is constructed. Each failed cover load in data2 increments it
     * and writes it back under the same key, so the count keeps growing across binds instead of
     * restarting.
     */
    private var imgcount: Int = MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    /**
     * Sent as element_name in every exposure event from convert. It stays empty unless assigned
     * from outside.
     */
    var key = ""

    /**
     * 布局文件ID
     */
    override fun layout(): Int {
        return R.layout.activity_study_style2
    }

    /**
     * Item类型：区分不同的item布局
     */
    override fun viewType(): Int {
        // The multi-type adapter sends items reporting type 200 to this provider, so the value
        // must differ from every other provider registered on the same adapter.
        return 200
    }

    /**
     * Both holder and data are force-unwrapped, so a null argument throws here instead of leaving
     * a row blank.
     */
    override fun convert(holder: BaseViewHolder?, data: StudystyleBean1?, position: Int) {
        val top = holder!!.getView<View>(com.ads.demo.R.id.top) as ConstraintLayout
        val iv_cover = holder.getView<View>(R.id.iv_cover) as ImageView
        val tv_cover_tag = holder.getView<View>(R.id.tv_cover_tag) as TextView
        val tv_title = holder.getView<View>(com.ads.demo.R.id.tv_title) as TextView
        val tv_live_time = holder.getView<View>(R.id.tv_live_time) as TextView
        val tv_period = holder.getView<View>(R.id.tv_period) as TextView
        val rlv_teachers = holder.getView<View>(R.id.rlv_teachers11) as LxConstraintLayout
        val tv_buy_num = holder.getView<View>(R.id.tv_buy_num) as TextView
        val tv_limit_buyers = holder.getView<View>(R.id.tv_limit_buyers) as TextView

        val tv_new_price = holder.getView<View>(R.id.tv_new_price) as TextView
        val tv_old_price = holder.getView<View>(R.id.tv_old_price) as TextView
        val ll11 = holder.getView<View>(R.id.ll11) as ConstraintLayout
        val ll12 = holder.getView<View>(R.id.ll12) as ConstraintLayout
        val mBean = data!!.getmBean()
        // Exactly one of ll11 and ll12 is visible after this branch. A lesson with an empty
        // resource list fills the card through data2, and a lesson with any resources fills the
        // group list through data1. Broccoli is always passed as null.
        if (mBean.getResourceList().size == 0) {
            ll11.visibility = View.VISIBLE
            ll12.visibility = View.GONE
            data2(mBean, holder, null)
        } else {
            ll12.visibility = View.VISIBLE
            ll11.visibility = View.GONE
            data1(mBean, holder, null)
        }

        val ctl_content2 = holder.getView<View>(R.id.ctl_content2) as LinearLayout
        // The free-listen strip is shown only when the flag is exactly "1". Any other value hides
        // it, which also resets a recycled row.
        if (mBean.getIsfreeListen().equals("1")) {
            ctl_content2.visibility = View.VISIBLE
        } else {
            ctl_content2.visibility = View.GONE
        }

        // element_number is 1-based: layoutPosition 0 is sent as "1". property_id carries the
        // lesson key, so each exposure names the row and the lesson it showed.
        val sensorData = JSONObject()
        sensorData.put("element_name", key)
        sensorData.put("element_number", (holder.layoutPosition + 1).toString())
        sensorData.put("element_property", "商品")
        sensorData.put("property_id", mBean.getKey())
        //添加埋点
        SensorExposure.saExposeViewList(holder.itemView, sensorData, holder.layoutPosition)
        // Taps on the card and on the free-listen strip go to the host adapter's child-click
        // listener and are not handled here. Rows of the group list get their own handlers in
        // data1.
        holder.addOnClickListener(R.id.ll11)
        holder.addOnClickListener(R.id.ctl_content2)
    }

    /**
     * 精选介绍的点击事件
     */
    private fun saRecommendClick(item: Lesson) {
        // Any exception thrown while building or sending the event is swallowed. Because of this,
        // the navigation that runs after this call in the data1 click lambda still happens.
        try {
            val sensorData = JSONObject()
            sensorData.put("section", "精选")
            sensorData.put("commodity_type", "网课")
            sensorData.put("commodity_id", item.getKey())
            sensorData.put("commodity_name", item.getTitle())
            sensorData.put("internal_name_online_course", item.getPrivateName())
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", sensorData)
        } catch (e: Exception) {
        }
    }

    /**
     * Creates a new PointAdapter2 and LinearLayoutManager on every bind and installs them on xr11,
     * replacing whatever a recycled row had before. The group's resource list becomes the adapter
     * data.
     */
    fun data1(item: Lesson, holder: BaseViewHolder, broccoli: Broccoli?) {

        val mController = holder


        val mAdapter = GradeAdapter2.PointAdapter2 { lesson: Lesson ->
            saRecommendClick(lesson)
            // Routing depends on the tapped child's dataType. "0" opens lesson detail with the
            // key, and "1" opens a lesson list with key and title. "2" opens the post screen with
            // a path built from the key, so key abc gives "bookdetail?id=abc". Any other value
            // only records the click. Each intent is an implicit action prefixed with the app
            // package name.
            when (lesson.getDataType()) {
                "0" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                    intent.putExtra(LessonDetailActivity.KEY, lesson.getKey())
                    mContext!!.startActivity(intent)
                }
                "1" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
                    intent.putExtra("key", lesson.getKey())
                    intent.putExtra("title", lesson.getTitle())
                    mContext!!.startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    intent.putExtra("url", "bookdetail?id=" + lesson.getKey())//教材包
                    mContext!!.startActivity(intent)
                }
                else -> {
                }
            }
        }


        val manager = LinearLayoutManager(mController.itemView.context)
        manager.orientation = LinearLayoutManager.VERTICAL
        val xr11 = mController.getView<View>(R.id.xr11) as RecyclerView
        val tv_ckgd11 = mController.getView<View>(R.id.tv_ckgd11) as TextView
        val tvzt11 = mController.getView<View>(R.id.tvzt11) as TextView
        xr11.layoutManager = manager
        xr11.adapter = mAdapter
        // The old rows are cleared before the new list is assigned, so a recycled row never shows
        // a previous group's lessons.
        mAdapter.clear()
        mAdapter.data = item.getResourceList()
        tvzt11.setText(item.getTitle())

        // The "more" link is shown only when isMore is "1". Its click opens the list screen for
        // the whole group, using the group's own key and title rather than a child's.
        if (item.isMore().equals("1")) {
            tv_ckgd11.visibility = View.VISIBLE
        } else {
            tv_ckgd11.visibility = View.GONE
        }


        tv_ckgd11.setOnClickListener { v ->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
            intent.putExtra("key", item.getKey())
            intent.putExtra("title", item.getTitle())
            mContext!!.startActivity(intent)
            // The click is reported to Sensors auto-tracking explicitly, inside the lambda, after
            // the screen has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Fills the single course card: cover, selling-point image, title, prices, subject tag,
     * selling-point chips and teachers. The texts for schedule, buyers and price come from
     * setText.
     */
    fun data2(item: Lesson, holder: BaseViewHolder, broccoli: Broccoli?) {
        Glide.with(mContext!!).load(item.getImg()).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false from both callbacks leaves Glide's normal handling in place. The
                // listener only counts failures and never replaces the result.
                imgcount++
                MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {

                return false
            }
        }).into(holder.getView<View>(R.id.iv_cover) as ImageView)

        (holder.getView<View>(R.id.tv_old_price) as TextView).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        // The selling-point image is loaded with the item view's context, while the cover above
        // uses mContext.
        Glide.with(holder.itemView.context).load(item.getSellingPointImg())
            .into(holder.getView<View>(R.id.img_hot) as ImageView)

        // The old price is blank when the lesson is owned, free (chargeType "0"), in appointment,
        // or has an empty price. Otherwise it shows "¥" plus the price, so 199 becomes "¥199". The
        // subject tag is visible only when its name is non-empty.
        holder.setText(com.ads.demo.R.id.tv_title, item.getTitle())
            .setText(
                R.id.tv_old_price,
                if (item.getIsown() == "1" || item.getChargeType() == "0" || item.isAppointment() == "1" || TextUtils.isEmpty(
                        item.getPrice()
                    )
                ) "" else "¥" + item.getPrice()
            )
            .setText(R.id.tv_cover_tag, item.getNetSubjectName())
            .setGone(R.id.tv_cover_tag, if (item.getNetSubjectName().length > 0) true else false)

        setText(holder, item)


        val v11 = holder.getView<View>(R.id.ll11) as ConstraintLayout

        val flowLayout = holder.getView<View>(R.id.rlv_p11) as LxConstraintLayout


        flowLayout.setTouch(false)
        var cities: MutableList<String> = ArrayList()

        // Selling points come as a comma list with trailing empty entries dropped. "A,B," gives A
        // and B, while "A,,B" keeps an empty middle chip. An empty string gives no chips.
        val str = item.getSellingPoint()
        if (!TextUtils.isEmpty(str)) {
            cities = Arrays.asList(*str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        }
        val horizontalScrollViewItemContainer =
            holder.getView<View>(R.id.horizontalScrollViewItemContainer) as LinearLayout
        // The container is emptied first so a recycled row does not keep adding chips on top of
        // old ones.
        horizontalScrollViewItemContainer.removeAllViews()
        var layoutParamsd = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParamsd.gravity = Gravity.CENTER
        layoutParamsd.setMargins(0, 0, 0, 0)
        // Each chip is a 12sp TextView sharing one centered LayoutParams. It takes the
        // selling-point colour when one is given. Every chip except the last gets the bg_tiku27
        // drawable on its right, with 7dp of drawable padding and 7dp of end padding, so a
        // separator sits only between chips.
        for (i in cities.indices) {
            val view = TextView(mContext)
            view.text = cities[i]
            if (!item.getSellingPointColor().isNullOrBlank()) {
                view.setTextColor(Color.parseColor(item.getSellingPointColor()))
            }

            if (i == cities.size - 1) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
            }
            view.textSize = 12f
            view.compoundDrawablePadding = DeviceUtil.dp2px(mContext, 7f).toInt()

            view.setPadding(0, 0, DeviceUtil.dp2px(mContext, 7f).toInt(), 0)
            view.layoutParams = layoutParamsd
            horizontalScrollViewItemContainer.addView(view)
            horizontalScrollViewItemContainer.invalidate()
        }


        //老师集合
        val mTeacherAdapter = TeacherAdapter2()
        val manager = LinearLayoutManager(holder.itemView.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        val xr = holder.getView<View>(R.id.rlv_teachers) as RecyclerView
        xr.layoutManager = manager
        xr.adapter = mTeacherAdapter
        // Names and image URLs are split on commas and paired by index. Names "A,B,C" with URLs
        // "x,y" give C no image, and extra URLs are ignored. When the teacher field is empty, the
        // new adapter stays empty.
        val mTeachers: MutableList<GradeMenu> = mutableListOf()
        if (!TextUtils.isEmpty(item.getTeacher())) {
            val strings = item.getTeacher().split(",")
            val urls = item.getTeacherImg().split(",")
            var i = 0
            for (string in strings) {
                val menu = GradeMenu()
                menu.setName(string)
                if (urls.size > i) {
                    menu.setImgUrl(urls[i])
                }
                i++
                mTeachers.add(menu)
            }
            mTeacherAdapter.clear()
            mTeacherAdapter.data = mTeachers
        }
        setParams(holder)
    }


    private fun setParams(mController: BaseViewHolder) {
        val mContext = mController.itemView.context
        val iv_cover = mController.getView<View>(R.id.iv_cover) as ImageView
        val tv_title = mController.getView<View>(com.ads.demo.R.id.tv_title) as TextView
        //直播时间
        val tv_live_time = mController.getView<View>(R.id.tv_live_time) as TextView
        //老师集合
        val rlv_teachers = mController.getView<View>(R.id.rlv_teachers) as RecyclerView
    }

    /**
     * Fills the schedule, buyer line and price for the card. Each group of branches sets both
     * visibility and text, so recycled rows are fully overwritten.
     */
    private fun setText(mController: BaseViewHolder, item: Lesson) {
        //直播时间
        if ("2" == item.getDataType()) {
            mController.setVisible(R.id.tv_live_time, false)
                .setVisible(R.id.tv_live, false)
                .setVisible(R.id.tv_period, false)
        } else {
            if (item.getLiveTime() == null || item.getLiveTime().length == 0) {
                mController.setText(R.id.tv_live_time, item.getPeriod() + "课时")
                    .setVisible(R.id.tv_live_time, true)
                    .setVisible(R.id.tv_live, false)
                    .setVisible(R.id.tv_period, true)
                    .setText(R.id.tv_period, "")
            } else {
                mController.setText(R.id.tv_live_time, item.getLiveTime())
                    .setVisible(R.id.tv_live_time, true)
                    .setVisible(R.id.tv_live, true)
                    .setVisible(R.id.tv_period, true)
                    .setText(R.id.tv_period, item.getPeriod() + "课时")
            }
        }
        //已购人数
        if (item.getIsown() != "1" && item.isAppointment() == "1") {
            val str0 = "<font color='#AFB3BF'>将于</font>"
            val str1 = "<font color='#15D25F'>" + item.getUpStartTime() + "</font>"
            val str2 = "<font color='#AFB3BF'>开售</font>"
            mController.setText(R.id.tv_buy_num, Html.fromHtml(str0 + str1 + str2))
                .setBackgroundRes(R.id.tv_buy_num, 0)
                .setVisible(R.id.v_line_b, false)
                .setVisible(R.id.tv_limit_buyers, false)

        } else if (item.getLimitBuyers() != null && item.getLimitBuyers().length != 0 && item.getLimitBuyers().toInt() > 0) {
            mController.setText(R.id.tv_buy_num, "已购" + item.getBuyers())
                .setBackgroundRes(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                .setVisible(R.id.v_line_b, true)
                .setVisible(R.id.tv_limit_buyers, true)
                .setText(R.id.tv_limit_buyers, "限购" + item.getLimitBuyers())
        } else {
            mController.setText(R.id.tv_buy_num, "已购" + item.getBuyers())
                .setBackgroundRes(R.id.tv_buy_num, R.drawable.shape_10_ffe7dd)
                .setVisible(R.id.v_line_b, true)
                .setVisible(R.id.tv_limit_buyers, false)
        }
        // The first matching branch sets the price text. The order is: owned and free, owned and
        // paid, sold out, group-buy, appointed, in appointment, free, limited-time free, deposit,
        // and finally the discount price. So an unowned lesson that is both sold out and has an
        // assembleKey shows 已售罄, because sold out is checked before group-buy.
        if (item.getIsown() == "1" && item.getChargeType() == "0") {
            val priceString = "<font color='#222222'>已领取</font>"
            mController.setText(R.id.tv_new_price, Html.fromHtml(priceString))

        } else if (item.getIsown() == "1" && item.getChargeType() == "1") {
            val priceString = "<font color='#222222'>已购买</font>"
            mController.setText(R.id.tv_new_price, Html.fromHtml(priceString))

        } else if ("1" == item.getSaleOut()) {
            val priceString = "<font color='#222222'>已售罄</font>"
            mController.setText(R.id.tv_new_price, Html.fromHtml(priceString))

        } else if (item.getAssembleKey() != null && item.getAssembleKey().length != 0) {
            // The group-buy price follows a small currency sign with " 拼团", so an assemblePrice of
            // 99 gives "￥99 拼团".
            val str1 = "<small>￥</small>"
            val str2 = " 拼团"
            mController.setText(
                R.id.tv_new_price,
                Html.fromHtml(str1 + item.getAssemblePrice() + str2)
            )
        } else if (item.isAppointedNet() == "1" && item.isAppointment() == "1") {
            val priceString = "<font color='#222222'>已预约</font>"
            mController.setText(R.id.tv_new_price, Html.fromHtml(priceString))
        } else if (item.isAppointment() == "1") {
            val priceString = "<font color='#15D25F'>正在预约</font>"
            mController.setText(R.id.tv_new_price, Html.fromHtml(priceString))
        } else if (item.getChargeType() == "0") {
            mController.setText(R.id.tv_new_price, "免费")
        } else if (item.isLimitFree() == "1") {
            mController.setText(R.id.tv_new_price, "限时免费")
        } else if (!item.getDpKey().isNullOrBlank()) {
            // The deposit text is a single yellow run built from the deposit and the amount it
            // offsets. dpPrice 50 and dpSweelPrice 100 give "定金50抵100".
            val str1 = "<font color='#FFC800'>"
            val str3 = "</font>"
            val str5 = "定金" + item.getDpPrice()
            val str6 = "抵" + item.getDpSweelPrice()
            mController.setText(
                R.id.tv_new_price,
                Html.fromHtml(str1 + str5 + str6 + str3)
            )

        } else {
            val str4 = "<small>￥</small>"
            mController.setText(R.id.tv_new_price, Html.fromHtml(str4 + item.getDisprice()))
        }
    }
}

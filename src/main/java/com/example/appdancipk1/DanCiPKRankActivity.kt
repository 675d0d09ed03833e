/*
 * Shows a ranking screen with a podium for the first three entries, a scrolling list for the rest,
 * and a card with the user's own rank, while two tabs switch the ranking type between "0" and "1".
 * initRank resets paging, bumps listGen and fires two presenter requests; each callback compares
 * its captured generation with listGen, so answers from an earlier tab or refresh cannot overwrite
 * newer state. loadMore is called through the callback handed to RankAdapter and fetches later
 * pages under the same generation guard. onDestroy reports how long the page was viewed.
 */
package com.example.appdancipk1

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.adapter.RankAdapter
import com.example.libxhnet.oldapi.bean.PkRankListBean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_dancipk_rank.*
import org.json.JSONObject

/**
 * 单词 pk排行榜页面
 */
class DanCiPKRankActivity : LifeFullDarkActivity<DanCiPkPresenter>() {

    /**
     * Ranking type sent with every request; handleEvent sets it to "0" when tv_current is chosen
     * and to "1" when tv_last is chosen, and only an actual change reloads.
     */
    private var type = "0"
    /**
     * 1-based page number: initRank resets it to 1, and loadMore increments it before requesting
     * and decrements it on failure, so the next attempt asks for the same page again.
     */
    private var page = 1
    /**
     * Page size, sent as a string; a response holding at least step rows means more may follow, so
     * 10 rows gives setMore(true) and 7 rows gives setMore(false).
     */
    private var step = 10
    /**
     * Bumped by each initRank. List responses from an older round are dropped.
     */
    private var listGen = 0
    /**
     * Created on first access in configView; the lambda is the only path from the list to
     * loadMore, since the refresh layout's own load-more is turned off.
     */
    private val adapter: RankAdapter by lazy { RankAdapter { loadMore() } }

    override fun getPresenter() = DanCiPkPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_dancipk_rank

    /**
     * Appends the next page to the list rows; unlike initRank it leaves the podium and the user
     * card unchanged.
     */
    fun loadMore() {
        page++
        val gen = listGen
        presenter.getRankingList(type, page.toString(), step.toString(), { bean ->
            if (gen != listGen) return@getRankingList
            adapter.addData(bean.list)
            adapter.setMore(bean.list.size >= step)
        }, {
            // The rollback applies only within the same round: initRank has already set page back
            // to 1, and decrementing would leave 0, making the next loadMore request page 1 a
            // second time.
            if (gen == listGen) page--
        })
    }


    override fun configView() {
        super.configView()
        rv_rank.layoutManager = LinearLayoutManager(this)
        rv_rank.adapter = adapter
        refrsh.setRefreshHeader(ClassicsHeader(this))
        // Paging goes through the adapter callback rather than the refresh layout's footer.
        refrsh.setEnableLoadMore(false)
    }

    override fun initData() {
        super.initData()
        initRank()
    }

    /**
     * Reloads the list and the user's rank for the current type from page 1, invalidating any
     * requests still running from earlier rounds.
     */
    private fun initRank() {
        page = 1
        // Incremented before either request starts, so every callback from an older round sees a
        // mismatch and returns without touching the views.
        val gen = ++listGen
        presenter.getRankingList(type, page.toString(), step.toString(), { bean ->
            if (gen != listGen) return@getRankingList
            // Counts the whole response, podium included: 10 rows fill the podium and 7 list rows
            // and still report that more may follow.
            adapter.setMore(bean.list.size >= step)
            val array: MutableList<PkRankListBean> = mutableListOf()
            // Clears all three podium slots first, so a round with fewer entries than the last one
            // leaves no old names; for example 3 entries followed by 1 shows only slot one.
            setEmptyData()
            if (bean.list == null || bean.list.size == 0) {
                cl_item.visibility = View.GONE
                ll_mine.visibility = View.GONE
                tv_empty.visibility = View.VISIBLE
            } else {
                cl_item.visibility = View.VISIBLE
                ll_mine.visibility = View.VISIBLE
                tv_empty.visibility = View.GONE
            }
            // Entries 0 to 2 fill the podium slots in order; for sizes up to 3 the array stays
            // empty, so setData(array) clears any list rows left from the previous round.
            if (bean.list.size == 1) {
                tv_one_user_name.text = bean.list[0].name
                tv_star_one.text = bean.list[0].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[0].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_one_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                adapter.setData(array)
            } else if (bean.list.size == 2) {
                tv_one_user_name.text = bean.list[0].name
                tv_star_one.text = bean.list[0].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[0].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_one_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                tv_two_user_name.text = bean.list[1].name
                tv_star_two.text = bean.list[1].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[1].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_two_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                adapter.setData(array)
            } else if (bean.list.size == 3) {
                tv_one_user_name.text = bean.list[0].name
                tv_star_one.text = bean.list[0].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[0].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_one_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                tv_two_user_name.text = bean.list[1].name
                tv_star_two.text = bean.list[1].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[1].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_two_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                tv_three_user_name.text = bean.list[2].name
                tv_star_three.text = bean.list[2].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[2].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_three_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                adapter.setData(array)
            } else if (bean.list.size == 0) {
                adapter.setData(array)
            } else if (bean.list.size > 3) {
                //有名次排行
                tv_one_user_name.text = bean.list[0].name
                tv_star_one.text = bean.list[0].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[0].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_one_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                tv_two_user_name.text = bean.list[1].name
                tv_star_two.text = bean.list[1].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[1].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_two_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                tv_three_user_name.text = bean.list[2].name
                tv_star_three.text = bean.list[2].count
                Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.list[2].img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(
                    object : BitmapImageViewTarget(iv_three_head) {
                        override fun setResource(resource: Bitmap?) {
                            val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                            rbd.isCircular = true
                            view.setImageDrawable(rbd)
                        }
                    })
                // Everything after the podium goes to the list: 10 entries put indices 3 through
                // 9, seven rows, into the adapter.
                for (i in 3 until bean.list.size) {
                    array.add(bean.list[i])
                }
                adapter.setData(array)
            }
        }, {
        })
        // Runs alongside the list request with no ordering between the two; it uses the same
        // generation check, so only the latest round fills the user card.
        presenter.getMyRank(type, { bean ->
            if (gen != listGen) return@getMyRank
            tv_num.text = bean.score
            tv_user_name.text = "我（" + bean.name
            tv_star_num.text = bean.count
            Glide.with(this@DanCiPKRankActivity).asBitmap().load(bean.img).placeholder(R.drawable.ic_moren_head).error(R.drawable.ic_moren_head).centerCrop().into(object : BitmapImageViewTarget(iv_head) {
                override fun setResource(resource: Bitmap?) {
                    val rbd: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                    // The user's own avatar gets 30dp rounded corners, converted to pixels, rather
                    // than the podium's circular shape.
                    rbd.cornerRadius = XHUtils.dip2px(this@DanCiPKRankActivity, 30f).toFloat()
                    view.setImageDrawable(rbd)
                }
            })
        }, {
        })
    }

    /**
     * Hides the podium, the user card and the empty label and resets each slot to the grey
     * placeholder; the list callback then sets visibility from whether the response is empty.
     */
    private fun setEmptyData() {
        cl_item.visibility = View.GONE
        ll_mine.visibility = View.GONE
        tv_empty.visibility = View.GONE
        tv_one_user_name.text = ""
        tv_star_one.text = ""
        iv_one_head.setImageResource(R.drawable.shape_circle_d8d8d8)
        tv_two_user_name.text = ""
        tv_star_two.text = ""
        iv_two_head.setImageResource(R.drawable.shape_circle_d8d8d8)
        tv_three_user_name.text = ""
        tv_star_three.text = ""
        iv_three_head.setImageResource(R.drawable.shape_circle_d8d8d8)
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_current.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so no duplicate reload
            // starts.
            if (type == "1") {
                type = "0"
                tv_last.setTextColor(ContextCompat.getColor(this, R.color.color_b8a6ff))
                tv_last.setBackgroundColor(Color.parseColor("#00000000"))
                tv_current.setBackgroundResource(R.drawable.shape_15_a48dff)
                tv_current.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                initRank()
            }
        }
        tv_last.setOnClickListener {
            if (type == "0") {
                type = "1"
                tv_current.setTextColor(ContextCompat.getColor(this, R.color.color_b8a6ff))
                tv_current.setBackgroundColor(Color.parseColor("#00000000"))
                tv_last.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                tv_last.setBackgroundResource(R.drawable.shape_15_a48dff)
                initRank()
            }
        }
        // Pull-to-refresh reruns initRank; finishRefresh is called at once rather than when the
        // requests answer, so the indicator closes before new data arrives.
        refrsh.setOnRefreshListener {
            initRank()
            refrsh.finishRefresh(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A duration is reported only when recordTime is nonzero; the season name comes from
            // the MMKV key "DanCiPk_TITLE", falling back to an empty string.
            if (recordTime != 0L) {
                val jsonObject = JSONObject()
                // Any exception thrown while building or sending the event is caught and ignored,
                // so reporting cannot interrupt onDestroy.
                jsonObject.put("Season_name", MmkvUtils.getInstance().get_common("DanCiPk_TITLE") ?: "")
                jsonObject.put("Page_title", "排行榜")
                SaUtil.PageViewDuration(jsonObject, recordTime, "Time_on_page","PageView_WordPK")
            }
        } catch (e: Exception) {
        }
    }
}

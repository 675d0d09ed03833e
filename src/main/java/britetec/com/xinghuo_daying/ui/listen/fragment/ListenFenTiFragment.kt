/*
 * Shows the practice types for the key passed in arguments, with an optional advert banner above
 * the list. newInstance stores three strings in arguments, and lazy properties read them back.
 * configView registers with EventBus and sets the list's layout manager. initData asks the
 * presenter for data, and its callback attaches the adapter, fills it and builds the banner.
 * onDestroy unregisters from EventBus. Tapping a row starts an activity through an implicit intent
 * action. Tapping a banner image reports the advert to the presenter, then toBannerDetail picks a
 * destination from the advert's type fields.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Advert

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.bookstore.post.PostActivity
import britetec.com.xinghuo_daying.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.utlis.WxMini
import britetec.com.xinghuo_daying.widegt.FlyBanner

class ListenFenTiFragment : LifeV4Fragment<HomePresenter>() {

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"
        @JvmStatic
        fun newInstance(gradeKey: String, key: String, type: String): ListenFenTiFragment {
            return ListenFenTiFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(TYPE, type)
                    putString(GRADE_KEY, gradeKey)
                }
            }
        }
    }

    /**
     * Read on first access, so the arguments must already be set; a missing value becomes an empty
     * string.
     */
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }
    private val type by lazy {
        arguments?.getString(TYPE) ?: ""
    }
    private val gradeKey by lazy {
        arguments?.getString(GRADE_KEY) ?: ""
    }
    private val adapter by lazy {
        ListenFenTiAdapter() { pos, it ->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
            intent.putExtra("title", it.name)
            intent.putExtra("type", "2")
            intent.putExtra("key", it.key)
            startActivity(intent)
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this as OnProgress)
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same object is registered twice, so the check keeps a repeated
        // configView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Only the layout manager is set here; the adapter is attached in initData's callback, so
        // the list stays blank until data arrives.
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())

    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        // The callback reaches the view through requireView, so the fragment's view must still
        // exist when the result comes back.
        presenter.getPracticeTypeList(key) {
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            adapter.setData(it.list)
            initBanner(it.advertLis)
        }

    }

    private fun initBanner(leftAdvertList: List<Advert>?) {
        // A null or empty list hides the whole banner container, rlnew131.
        if (leftAdvertList != null && leftAdvertList.size > 0) {
            requireView().findViewById<RelativeLayout>(R.id.rlnew131).visibility = View.VISIBLE
            requireView().findViewById<FlyBanner>(R.id.banner_home).visibility = View.VISIBLE
            requireView().findViewById<FlyBanner>(R.id.banner_home).setElementName("分题型练-占位图")
            requireView().findViewById<FlyBanner>(R.id.banner_home).setImagesUrl(leftAdvertList);
            // Writes a one-based counter against the list size, e.g. index 2 of 5 shows "3/5".
            requireView().findViewById<FlyBanner>(R.id.banner_home).setOnItemClickListener2 { i ->
                if (leftAdvertList.isEmpty()) return@setOnItemClickListener2
                if (requireView().findViewById<TextView>(R.id.tv_rmtj13) != null)
                    requireView().findViewById<TextView>(R.id.tv_rmtj13).setText("${i + 1}/${leftAdvertList.size}")
            }

            // The counter row appears only when there is more than one advert and starts at "1/n";
            // a single advert hides it.
            if (leftAdvertList.size > 1) {
                requireView().findViewById<LinearLayout>(R.id.ll5690).visibility = View.VISIBLE
                if (requireView().findViewById<TextView>(R.id.tv_rmtj13) != null)
                    requireView().findViewById<TextView>(R.id.tv_rmtj13).setText("1/" + leftAdvertList.size)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll5690).visibility = View.GONE
            }

            // The index goes straight into leftAdvertList, and the view is reported through
            // advertisingPv before navigating.
            requireView().findViewById<FlyBanner>(R.id.banner_home).setOnItemClickListener { i ->
                val advert = leftAdvertList[i]
                presenter.advertisingPv(advert.key)
                //轮播图广告点击
                toBannerDetail(advert, "首页上方banner", "${i + 1}号")

            }

        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlnew131).visibility = View.GONE
        }
    }

    /**
     * Checks run in order: link, then net, then book. Only if none of these match are app,
     * smartBook, netSpecial and spoken tried. Example: type "link" with an empty link, goodtype
     * "book" and goodkey "7" opens PostActivity with "bookdetail?id=7". Any other goodtype does
     * nothing.
     */
    private fun toBannerDetail(item: Advert, bannerLocation: String, pos: String) {
        if (item.type == "link" && item.link != "") {
            requireActivity().startActivity<PostActivity>("url" to item.link)
        }
        //网课详情
        else if (item.goodtype == "net" && item.goodkey != "") {
            requireActivity().startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to item.goodkey)
            //书籍详情
        } else if (item.goodtype == "book" && item.goodkey != "") {
            requireActivity().startActivity<PostActivity>("url" to "bookdetail?id=${item.goodkey}")
        } else {
            //微信小程序
            if ("app" == item.goodtype) {
                if (!item.key.isNullOrEmpty()) {
                    WxMini.goWxMini(requireActivity(), item.key)
                    return
                }
            }
            //EBookListAct
            if ("smartBook" == item.goodtype) {
                requireActivity().startActivity<EBookListActivity>()
            }
            //精品网课专题
            else if ("netSpecial" == item.goodtype) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                intent.putExtra("key", item.goodkey)
                intent.putExtra("name", item.title)
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 1)
                intent.putExtra("title_vis", 0)
                intent.putExtra("bg_vis", 0)
                startActivity(intent)
            }
            //口语
            else if ("spoken" == item.goodtype) {
                requireActivity().startActivity<SpokenListActivity>("title" to item.title)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_fenti
    }

}

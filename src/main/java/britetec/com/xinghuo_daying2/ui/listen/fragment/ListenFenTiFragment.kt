/*
 * Shows the practice types for one key as a list, with an optional advert banner above it. The
 * key, type and grade key come from the fragment arguments that newInstance sets. configView looks
 * up the views and gives the list its layout manager, and initData then starts two presenter
 * requests. The first request attaches and fills the adapter. The second builds the banner, or
 * hides its container when there are no adverts.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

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
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.appcommon.widgets.FlyBanner

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class ListenFenTiFragment : LifeV4Fragment<HomePresenter>() {

    /**
     * Built on first use. Tapping an item starts an activity through an implicit intent: its
     * action is the app's own package name plus a fixed suffix, and it carries the item's name and
     * key and a fixed type "2".
     */
    private val adapter by lazy {
        ListenFenTiAdapter { _, t ->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
            intent.putExtra("title", t.name)
            intent.putExtra("type", "2")
            intent.putExtra("key", t.key)
            startActivity(intent)
        }
    }
    /**
     * Read lazily, so it picks up the arguments set by newInstance; a missing argument becomes an
     * empty string.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val type by lazy { arguments?.getString(TYPE) ?: "" }
    private val gradeKey by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    private lateinit var rvList: RecyclerView
    private lateinit var rlnew131: RelativeLayout
    private lateinit var bannerHome: FlyBanner
    private lateinit var tvRmtj13: TextView
    private lateinit var ll5690: LinearLayout
    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"

        @JvmStatic
        fun newInstance(gradeKey: String, key: String, type: String): ListenFenTiFragment {
            val fragment = ListenFenTiFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putString(TYPE, type)
            bundle.putString(GRADE_KEY, gradeKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_listen_fenti

    override fun configView(view: View?) {
        super.configView(view)
        // requireView() throws if the fragment has no view yet, so these lookups need configView
        // to run after the layout is inflated.
        rvList = requireView().findViewById(R.id.rv_list)
        rlnew131 = requireView().findViewById(R.id.rlnew131)
        bannerHome = requireView().findViewById(R.id.banner_home)
        tvRmtj13 = requireView().findViewById(R.id.tv_rmtj13)
        ll5690 = requireView().findViewById(R.id.ll5690)
        rvList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        super.initData()
        presenter.getPracticeTypeList(key, {
            // The adapter is attached only once the first successful response arrives.
            rvList.adapter = adapter
            adapter.setData(it.list)
        }, {
            // The last argument tells the dialog whether the list is still empty when the request
            // fails.
            NetCodeUtils.codeDialog(it, requireContext(), adapter.data.size <= 0)
        })
        // The error callback is empty, so a failed advert request leaves the banner container as
        // the layout defines it.
        presenter.getAdvertisementb("v1_5", "2", {
            initBanner(it.advertisementList.toMutableList())
        },{})
    }
    /**
     * A null or empty list hides the whole banner container.
     */
    private fun initBanner(leftAdvertList: MutableList<Advert>?) {
        leftAdvertList?.let {list->
            if (list.isEmpty()){
                rlnew131.visibility = View.GONE
            }else{
                rlnew131.visibility = View.VISIBLE
                bannerHome.visibility = View.VISIBLE
                bannerHome.setElementName("分题型练-占位图")
                bannerHome.setImagesUrl(list)
                bannerHome.setOnItemClickListener2 {
                    if(list.isEmpty()){return@setOnItemClickListener2}
                    // The counter is 1-based: index 0 of 3 images shows "1/3".
                    tvRmtj13.text = (it + 1).toString() + "/" + list.size
                }
                // The page indicator appears only when there is more than one image.
                if (list.size>1){
                    ll5690.visibility= View.VISIBLE
                    tvRmtj13.text = "1/"+list.size
                }else{
                    ll5690.visibility= View.GONE}
                // The detail call gets the 1-based slot as its label, so index 2 is sent as "3号".
                bannerHome.setOnItemClickListener {
                    val bean=list[it]
                    Banner2Detail().toBannerDetail4(bean,presenter,"分题型练-占位图","${it+1}号","")
                }
            }
        }?:run{
            rlnew131.visibility = View.GONE}
    }
}

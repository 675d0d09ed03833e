/*
 * Shows a screen of study items chosen by the `key` argument, with an optional horizontal row of
 * labels above it. `initData` reads a JSON label list stored in MMKV under "BeiKaoFragment" plus
 * `key`. If the list has labels, it preselects one and loads that label's items through
 * `BeiKaoPresenter`. Tapping another label reloads the item list for that label, and tapping an
 * item opens `NewsAndAudioActivity` by action name. `onDestroy` blanks the stored label string, so
 * labels must be written again before this fragment is next created.
 */
package britetec.com.xinghuo_daying2.beikao.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.newapi.ibean.BeiKaoBean
import com.example.libxhnet.newapi.ibean.BeiKaoLabelBean
import com.example.libxhnet.newapi.ipresenter.BeiKaoPresenter
import com.example.libxhnet.newapi.iview.BeiKaoView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_bei_kao.*

import britetec.com.xinghuo_daying2.R

class BeiKaoFragment(): LifeV4Fragment<BasePresenter>(){

    companion object{
        val KEY="key"
        val DEFAULT_SELECT_ID="defaultSelectId"
        /**
         * Creates the fragment with only a key; `defaultSelectId` then reads as "", so the first
         * label is preselected.
         */
        fun newInstance(key: String): BeiKaoFragment {

            val args = Bundle()

            val fragment = BeiKaoFragment()
            args.putString(KEY, key)
            fragment.arguments = args
            return fragment
        }
        fun newInstance(key: String,defaultSelectId: String): BeiKaoFragment {

            val args = Bundle()

            val fragment = BeiKaoFragment()
            args.putString(KEY, key)
            args.putString(DEFAULT_SELECT_ID, defaultSelectId)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Both arguments fall back to "" when absent, so later string concatenation and comparisons
     * never see null.
     */
    val key by lazy {
        arguments?.getString(KEY) ?:""
    }
    val defaultSelectId by lazy {
        arguments?.getString(DEFAULT_SELECT_ID) ?:""
    }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bei_kao
    }
    /**
     * The activity is reached through an implicit action built from the running app's package
     * name, so a matching intent filter must exist in this app. It receives the item's `id` as
     * "key" and its `title` as "title".
     */
    private val adapter by lazy {
        BeiKaoListAdapter {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
            intent.putExtra("key", it.id)
            intent.putExtra("title", it.title)
            startActivity(intent)
        }
    }
    override fun configView(view: View?) {
        super.configView(view)
        rlv_news.layoutManager = LinearLayoutManager(context)
        rlv_news.adapter = adapter
        rv_label.layoutManager =
            LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
        rv_label.adapter = labelAdapter
    }
    private val labelAdapter by lazy {
        BeiKaoLabelAdapter() {
            getListData(it.id)
        }
    }
    override fun initData() {
        super.initData()
        // The MMKV key must match the one cleared in `onDestroy`. When nothing is stored, the
        // label row is hidden and this method requests no list.
        val labelStr = MmkvUtils.getInstance().get_common("BeiKaoFragment" + key)
        if (labelStr.isEmpty()){
            rv_label.visibility= View.GONE
        }else{
            // Gson turns the stored JSON array into label beans. HTML escaping is disabled on the
            // builder, which affects only serialising, not this parse.
            val labelList: ArrayList<BeiKaoLabelBean> = GsonBuilder().disableHtmlEscaping().create().fromJson(labelStr, object : TypeToken<ArrayList<BeiKaoLabelBean>>() {}.type)
            if (labelList.size>0){
                rv_label.visibility= View.VISIBLE
                val position = maxOf(labelList.indexOfFirst { it.id == defaultSelectId },0)//查询默认角标
                // The label adapter compares against holder positions that sit one above the list
                // index. For example, labels [A, B, C] with `defaultSelectId` "B" give index 1,
                // store 2 and load B's items. An unmatched id gives -1, which `maxOf` turns into
                // 0.
                labelAdapter.position=position+1
                labelAdapter.setData(labelList)
                getListData(labelList[position].id)
            }else{
                rv_label.visibility= View.GONE
                // An empty list of labels still loads items, using `key` as the fallback id.
                getListData("")
            }
        }
    }
    /**
     * Each call builds a fresh presenter and view callback, and nothing cancels a previous
     * request. A blank id is replaced by `key`.
     */
    fun getListData(id: String) {
        val presenter = BeiKaoPresenter()
        presenter.onCreate(object : BeiKaoView {
            override fun onSuccess(obj: Any?) {
                // Any success payload that is not a `BeiKaoBean` is dropped without feedback.
                if (obj is BeiKaoBean) setListData(obj)
            }

            override fun onFail(msg: String?) {
                val toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                toast.show()
            }

            override fun getIdentifier(): String {
                return ""
            }

        })
        presenter.getExamineDataList2(id.ifEmpty { key })
    }

    private fun setListData(obj: BeiKaoBean) {
        adapter.setData(obj.list)
    }
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common("BeiKaoFragment" + key, "")
        super.onDestroy()
    }
}

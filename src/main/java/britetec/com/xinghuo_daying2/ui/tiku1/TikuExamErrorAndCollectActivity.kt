package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.SelectedDialog
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.biji.TikuMytxtFragment

/**
 * 作用：错题本 / 收藏的试题重做页。页面由 TikuMytxtFragment 按 key、cat_key、name、source 建出；
 * 题目页通过本 Activity 移出错题、取消收藏、翻到下一题和选图，这些都交给该 Fragment 完成。
 */
class TikuExamErrorAndCollectActivity : LifeActivity<BasePresenter>() {

    private val fragment: TikuMytxtFragment by lazy {
        supportFragmentManager.findFragmentByTag(TikuMytxtFragment::class.java.name) as? TikuMytxtFragment
            ?: TikuMytxtFragment.getInstance(Bundle().apply {
            putString(TikuMytxtFragment.KEY, intent.getStringExtra(TikuMytxtFragment.KEY))
            putString(TikuMytxtFragment.CAT_KEY, intent.getStringExtra(TikuMytxtFragment.CAT_KEY))
            putString(TikuMytxtFragment.NAME, intent.getStringExtra(TikuMytxtFragment.NAME))
            putString(TikuMytxtFragment.SOURCE, intent.getStringExtra(TikuMytxtFragment.SOURCE))
        })
    }

    /** 主观题选图（拍照 / 相册） */
    val selectDialog: SelectedDialog
        get() = fragment.selectDialog

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex41
    }

    override fun initData() {
        super.initData()
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.container_framelayout1,
                fragment, TikuMytxtFragment::class.java.name).show(fragment).commit()
        }
    }

    /** 错题操作；operateType 为 "1" 时移出错题本并去掉该题页面 */
    fun removeError(questionKey: String, operateType: String, questionType: String = "0",
                    action: (ret: (String) -> Unit) -> Unit = {}) {
        fragment.removeError(questionKey, operateType, questionType, action)
    }

    /** 取消收藏并去掉该题页面 */
    fun removeCollect(questionKey: String) {
        fragment.removeCollect(questionKey)
    }

    /** 翻到下一题 */
    fun goNext() {
        fragment.goNext()
    }
}

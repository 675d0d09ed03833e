package britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R

/**
 * Third slot of the book-shop page (G6FgItemFactory22): the book promotion banner, whose pages
 * BannerViewHolder13 draws. The slot stays empty until it has books to show.
 */
class G6Item2Fragment13 : LifeV4Fragment<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_g6item2fragment13_xd2
}

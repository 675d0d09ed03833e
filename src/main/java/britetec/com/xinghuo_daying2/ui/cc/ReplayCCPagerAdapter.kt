/*
 * Pages the views held in the activity's mLiveInfoList, adding each view to the container when a
 * page is created and removing it when the page is destroyed.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity

class ReplayCCPagerAdapter(private val activity: ReplayCCActivity) : PagerAdapter() {

    override fun getCount(): Int = activity.mLiveInfoList.size


    /**
     * Each page's key object is its view, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(activity.mLiveInfoList[position])
        return activity.mLiveInfoList[position]
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(activity.mLiveInfoList[position])
    }
}

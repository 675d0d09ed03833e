/*
 * Pages through the activity's mLiveInfoList views: each page is the view itself, added to and
 * removed from the container by position.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

/**
 * 直播页面适配   ViewPager
 */
class LiveCCPagerAdapter(private val activity: LiveCCActivity) : PagerAdapter() {
    override fun getCount(): Int {
        // Reads the list live, so notifyDataSetChanged is needed after it changes.
        return activity.mLiveInfoList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(activity.mLiveInfoList[position])
        return activity.mLiveInfoList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(activity.mLiveInfoList[position])
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This matches because instantiateItem returns the view itself as the page key.
        return view == `object`
    }
}

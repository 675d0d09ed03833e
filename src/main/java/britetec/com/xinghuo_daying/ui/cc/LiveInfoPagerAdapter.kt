/*
 * Shows the activity's mLiveInfoList views as ViewPager pages, one page for each view.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class LiveInfoPagerAdapter(private val activity: LocalReplayCCActivity): PagerAdapter() {
    /**
     * The count is read from the activity's list on each call, so after the list changes,
     * notifyDataSetChanged is needed.
     */
    override fun getCount() = activity.mLiveInfoList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page object returned here is the view itself, which lets isViewFromObject compare by
        // identity.
        container.addView(activity.mLiveInfoList[position])
        return activity.mLiveInfoList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(activity.mLiveInfoList[position])
    }

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`
}

/*
 * Pages the views held in activity.mLiveInfoList. The count comes from that list, and each page's
 * object is the list element itself, added to and removed from the container by position.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class ReplayCCPagerAdapter(val activity: ReplayCCActivity) : PagerAdapter() {
    override fun getCount(): Int {
        return activity.mLiveInfoList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast throws if an element is not a View.
        container.addView(activity.mLiveInfoList[position] as View)
        return activity.mLiveInfoList[position]
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(activity.mLiveInfoList[position] as View)
    }

    /**
     * The identity check holds because instantiateItem returns the same element it added as the
     * page view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}

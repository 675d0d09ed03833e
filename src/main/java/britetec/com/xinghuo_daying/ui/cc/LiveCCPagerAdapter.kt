/*
 * A pager adapter that shows the activity's mLiveInfoList views as pages. Each view is added to
 * the container when its page is created and removed when the page is destroyed.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class LiveCCPagerAdapter(private val activity: LiveCCActivity) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so a plain equality check
        // matches the page.
        return view == obj
    }

    override fun getCount(): Int {
        // The count is read from the list each time, so the pager must be notified whenever the
        // list changes.
        return activity.mLiveInfoList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(activity.mLiveInfoList[position])
        return activity.mLiveInfoList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(activity.mLiveInfoList[position])
    }
}

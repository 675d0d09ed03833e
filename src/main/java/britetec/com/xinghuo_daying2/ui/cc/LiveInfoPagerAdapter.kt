/*
 * Pages through the activity's mLiveInfoList, adding each view to the container when instantiated
 * and removing it when destroyed. Each page's key is the view itself, so isViewFromObject compares
 * by identity.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class LiveInfoPagerAdapter(private val activity: LocalReplayCCActivity) : PagerAdapter() {
    public override fun getCount(): Int {
        // The count reads the list live, so the adapter must be notified after the list changes.
        return activity.mLiveInfoList.size
    }

    public override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(activity.mLiveInfoList[position])
        return activity.mLiveInfoList[position]
    }

    public override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(activity.mLiveInfoList[position])
    }

    public override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}

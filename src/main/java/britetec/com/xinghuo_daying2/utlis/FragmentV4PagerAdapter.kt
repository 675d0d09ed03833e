package britetec.com.xinghuo_daying2.utlis

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter over fragments (androidx): only the current page is resumed, the others are kept
 * at STARTED.
 */
abstract class FragmentV4PagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

/*
 * Supplies a new HomeFragment1 on every call, never a cached one.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying.ui.main.HomeFragment1

object HomeFragmentFactory : Function0<HomeFragment1> {
    override fun invoke(): HomeFragment1 {
        return HomeFragment1()
    }
}

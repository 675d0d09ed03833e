/*
 * Stores the received lesson list on the fragment as detailList, then passes the same list to
 * initLessons to build the lesson section.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.HomeData

import java.util.ArrayList


internal class GradeFragment1HomeListHandler(
    private val fragment: GradeFragment1
) : Function1<HomeData, Unit> {
    override fun invoke(homeData: HomeData) {
        fragment.detailList = ArrayList()
        fragment.detailList = homeData.netList
        fragment.initLessons(homeData.netList)
    }
}

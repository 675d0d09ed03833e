/*
 * Gathers adverts, grade menus, exam lists, lessons and keys for one screen; every constructor
 * value is required and non-null, while name and liveAdverInfo are set afterwards.
 */
package com.example.libxhnet.oldapi.bean

class HomeData2(
    var bottomAdvertInfo: Advert,
    var leftAdvertList: List<Advert>,
    var rightAdvertInfo: Advert,
    var menuList: List<GradeMenu>,
    var menuList2: List<GradeMenu>,
    var zwType: String,
    var examList: List<ExamList>,
    var sybnList: List<Advert>,
    var syzwList: List<Advert>,
    var netList: List<Lesson>,
    var topList: List<Advert>,
    var list: List<GradeMenu>,
    var key: String,
    var examDay: String
) {
    var name = ""
    /**
     * Null by default, so readers must handle its absence.
     */
    var liveAdverInfo: LiveAdverInfo? = null
}

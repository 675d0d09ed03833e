package com.example.libxhnet.oldapi.bean

/**
 * desc ：首页数据bean
 */
class HomeData(
    var syzwList: List<Advert>, // 首页轮播
    var sybnList: List<Advert>,
    var topList: List<Advert>,
    var bottomAdvertInfo: Advert,  // 底部广告
    var leftAdvertList: List<Advert>,
    var rightAdvertInfo: Advert,
    var menuList: MutableList<GradeMenu>, //首页列表数据
    var netList: MutableList<Lesson>,
    var examList: MutableList<ExamList>,
    var zwList: MutableList<Advert>,
    var bnList: MutableList<Advert>,
    var tabList: MutableList<GradeMenu>,
    var zwType: String
)

package com.example.libxhnet.oldapi.bean

/**
 * 我的页面的个人资料。
 */
class HomePageInfo

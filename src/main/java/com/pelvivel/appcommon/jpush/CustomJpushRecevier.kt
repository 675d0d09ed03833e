package com.pelvivel.appcommon.jpush

import cn.jpush.android.service.JPushMessageReceiver

/**
 * 接收极光的推送消息
 */
class CustomJpushRecevier : JPushMessageReceiver() {

}

package com.pelvivel.appcommon.jpush

import cn.jpush.android.service.JCommonService

/**
 * 极光通知服务
 */
class JPushService : JCommonService()

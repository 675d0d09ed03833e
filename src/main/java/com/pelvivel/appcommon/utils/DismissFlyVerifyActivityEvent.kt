package com.pelvivel.appcommon.utils

/**
 * 通知关闭 FlyVerify 界面
 */
class DismissFlyVerifyActivityEvent

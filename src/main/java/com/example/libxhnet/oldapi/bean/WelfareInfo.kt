package com.example.libxhnet.oldapi.bean

/**
 * 首页福利信息。
 */
class WelfareInfo

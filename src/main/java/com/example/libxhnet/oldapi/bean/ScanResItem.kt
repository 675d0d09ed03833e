package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 扫码结果中的一项资源（ScanRes.resources）。
 */
class ScanResItem : Serializable

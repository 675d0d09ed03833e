package com.example.libxhnet.oldapi.bean

/**
 * 测评报告中配套的小程序（EvalReport.appletList）。
 */
class MiniProgram

package com.example.libxhnet.oldapi.bean

/**
 *  功能描述：评论标记
 */
class CommentFlag(// 是否评论
    var isComment: String
)

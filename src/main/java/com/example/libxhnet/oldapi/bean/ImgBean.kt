package com.example.libxhnet.oldapi.bean

/**
 * Groups mutable title, url and content strings, each required at construction.
 */
class ImgBean(var title: String, var url: String, var content: String)

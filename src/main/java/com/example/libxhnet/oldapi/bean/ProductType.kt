/*
 * Closed set of product kinds, with NONE as a fifth value beside the four kinds.
 */
package com.example.libxhnet.oldapi.bean

enum class ProductType {
    BOOK,
    COURSE,
    ZHUANTI,
    EBOOK,
    NONE
}

/*
 * Holds one page of Record items; current, size and total start at 1 and loadMore at 0.
 */
package com.example.libxhnet.newapi.ibean

class PageData {
    var loadMore: Int = 0
    var current: Int = 1
    var size: Int = 1
    var total: Int = 1
    var records: List<Record> = emptyList()
}

/*
 * Pairs two catalog entries of type ChildItem2; either may be null.
 */
package com.example.libxhnet.oldapi.bean

import com.example.libxhnet.newapi.ibean.ChildItem2

/**
 * 扫任务码后，目录下的一项资源：用户当前所在的目录，以及接下来要学的目录。
 */
class ScanCatalogRes1 {
    var userCatalog: ChildItem2? = null
    var nextCatalog: ChildItem2? = null
}

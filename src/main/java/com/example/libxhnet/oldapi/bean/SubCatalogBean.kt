/*
 * Serializable catalog tree node: parentKey points up to its parent, catalogList holds child
 * catalogs, resourceList holds its resources, and completed is an integer completion status.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class SubCatalogBean(
    val catalogKey: String,
    val catalogName: String,
    val floor: String,
    val sort: String,
    val catalogType: String,//区分目录类型
    val parentKey: String,
    val catalogList: List<SubCatalogBean> = emptyList(),//下级目录
    val resourceList: List<CatalogueResourceBean> = emptyList(),//目录下的资源
    val completed: Int //完成情况
):Serializable

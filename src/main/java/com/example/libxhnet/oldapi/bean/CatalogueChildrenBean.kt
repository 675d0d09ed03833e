package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Child catalog node.
 *
 * 子节点信息。
 */
data class CatalogueChildrenBean(
    /** 目录key */
    val catalogKey: String,
    /** 目录名称 */
    val catalogName: String,
    /** 层级 */
    val floor: String,
    /** 排序字段 */
    val sort: String,
    /** 目录类型 */
    val catalogType: String,
    /** 父节点key */
    val parentKey: String,
    /** 子目录列表 */
    val catalogList: List<SubCatalogBean>,
    /** 资源列表 */
    val resourceList: List<CatalogueResourceBean>,
    val completed: Int
) : Serializable

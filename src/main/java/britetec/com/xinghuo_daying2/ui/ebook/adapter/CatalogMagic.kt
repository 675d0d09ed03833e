/*
 * String codes that are compared against catalog fields and adapter flags, plus payload keys sent
 * with partial row updates when ownership, catalog type or the current catalog changes.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

internal object CatalogMagic {

    const val TYPE_PARENT = "1"
    const val TYPE_CHILD = "2"

    const val RESOURCE_TYPE_TWO = "2"
    const val RESOURCE_TYPE_THREE = "3"
    const val RESOURCE_TYPE_FOUR = "4"
    const val RESOURCE_TYPE_FIVE = "5"

    const val CATALOG_TYPE_DEFAULT = "0"
    const val CATALOG_TYPE_READING = "1"
    const val CATALOG_TYPE_SPECIAL = "3"

    const val FLAG_YES = "1"
    const val FLAG_NO = "0"

    const val PAYLOAD_IS_OWN = "payload_is_own"

    const val PAYLOAD_CATALOG_TYPE = "payload_catalog_type"

    const val PAYLOAD_CURRENT_CATALOG = "payload_current_catalog"

}

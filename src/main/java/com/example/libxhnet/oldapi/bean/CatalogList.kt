/*
 * Supplies catalog names as picker option text.
 */
package com.example.libxhnet.oldapi.bean

import com.contrarywind.interfaces.IPickerViewData

class CatalogList : IPickerViewData {

    var catalogKey: String? = null
    var catalogName: String? = null
    override fun getPickerViewText(): String {
        // A null name becomes an empty string.
        return if (catalogName == null) "" else catalogName!!
    }
}

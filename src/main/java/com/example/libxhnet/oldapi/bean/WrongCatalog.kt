/*
 * Catalog choice for a picker view, holding a display name and its key.
 */
package com.example.libxhnet.oldapi.bean

import com.contrarywind.interfaces.IPickerViewData

class WrongCatalog : IPickerViewData {
    //题库类
    var catalogName: String = ""

    //题库类key
    var catalogKey: String = ""
    override fun getPickerViewText(): String {
        return catalogName
    }
}

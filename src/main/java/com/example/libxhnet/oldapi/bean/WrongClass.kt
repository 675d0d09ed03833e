/*
 * Class choice for a picker view; the picker text is name, not id.
 */
package com.example.libxhnet.oldapi.bean

import com.contrarywind.interfaces.IPickerViewData

class WrongClass : IPickerViewData {
    //名称
    var name: String = ""

    //标识
    var id: String = ""
    override fun getPickerViewText(): String {
        return name
    }
}

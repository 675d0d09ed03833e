/*
 * Describes one advertising space and its Advert list, all fields starting empty.
 */
package com.example.libxhnet.newapi.ibean

import com.example.libxhnet.oldapi.bean.Advert

class AdCommon {
    var priKey = ""
    var advertisingSpaceName = ""
    var position = ""
    var gradeKey = ""
    var advertSpaceType = ""
    var advertisementList:List<Advert> = listOf()
}

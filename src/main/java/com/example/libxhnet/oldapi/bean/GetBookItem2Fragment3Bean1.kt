/*
 * Entry type of GetBookItem2Fragment3.resourceList; all seven fields are strings that start empty.
 */
package com.example.libxhnet.oldapi.bean

class GetBookItem2Fragment3Bean1 {

    var resourceKey = ""
    var resourceName: String = ""
    var playUrl: String = ""
    var duration: String = ""
    var intelligentSupportingSolidifyKey = ""
    var userPractiseKey = ""
    var id: String = ""
}

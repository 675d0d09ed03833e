package com.example.libxhnet.oldapi.bean

class LoginResponse(
        var token:String? = null,
        var userId:String? = null,
        var sectionkey:String? = null,
        var gradekey:String? = null,
        var state:String? = null,
        var list:List<Section>? = null,
        var field1:String? = null, // secretKey
        var field2:String? = null // secretKeyIndex
) {
    /**
     * Declared in the body, so type cannot be set through the constructor.
     */
    var type: String = ""

    /** The logged-in user's key (登录接口返回) */
    var userKey: Int = 0

    /** The user's real name and phone number (sent to customer service with the chat) */
    var realName: String? = null
    var phone: String? = null
}

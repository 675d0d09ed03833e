package com.example.libxhnet.oldapi.bean

class LoginResponse(
        var token:String? = null,
        var userId:String? = null,
        var sectionkey:String? = null,
        var gradekey:String? = null,
        var state:String? = null,
        var list:List<Section>? = null
) {
    /**
     * Declared in the body, so type cannot be set through the constructor.
     */
    var type: String = ""
}

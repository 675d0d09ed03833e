/*
 * Serializable record whose fields are all strings defaulting to empty, and it can be built empty
 * or with all fourteen values at once.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class TikuBean51 : Serializable {

    var isthumbup: String = ""
    var likesnum: String = ""
    var paperKey: String = ""
    var questionKey: String = ""
    var exerciseKey: String = ""
    var materialKey: String = ""
    var isPublic: String = ""
    var userName: String = ""
    var key: String = ""
    var content: String = ""
    var createDate: String = ""
    var status: String = ""
    var isOneself: String = ""
    var userImage: String = ""

    /**
     * Leaves every field as an empty string.
     */
    constructor()

    /**
     * Arguments are positional, and their order differs from the field order because status comes
     * last, after isOneself and userImage, so a caller following the field list would place values
     * in the wrong fields.
     */
    constructor(isthumbup: String, likesnum: String, paperKey: String, questionKey: String,
                exerciseKey: String, materialKey: String, isPublic: String, userName: String,
                key: String, content: String, createDate: String, isOneself: String,
                userImage: String, status: String) {
        this.isthumbup = isthumbup
        this.likesnum = likesnum
        this.paperKey = paperKey
        this.questionKey = questionKey
        this.exerciseKey = exerciseKey
        this.materialKey = materialKey
        this.isPublic = isPublic
        this.userName = userName
        this.key = key
        this.content = content
        this.createDate = createDate
        this.status = status
        this.isOneself = isOneself
        this.userImage = userImage
    }
}

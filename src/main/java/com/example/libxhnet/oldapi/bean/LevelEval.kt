/*
 * Serializable bean whose eleven fields are all strings that start empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class LevelEval : Serializable {

    var paperKey = ""

    /**
     * Score is a String, so it must be parsed before any arithmetic.
     */
    var score = ""

    var contentKey = ""

    var isHasVideo = ""

    var isLocked = ""

    var name = ""

    var evalKey = ""

    var isFinish = ""

    var type = ""

    var userPracticeKey = ""

    var flag = ""

}

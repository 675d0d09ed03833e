/*
 * Declares accessors for a quiz item. Every no-argument accessor returns String except item(), and
 * several names pair that getter with a one-argument String overload.
 */
package com.example.questions

interface Item {

    fun questionType():String
    fun questionType(type:String)
    fun isAnswer():String
    fun answer():String
    fun useranswer():String
    fun useranswer(useranswer: String)
    fun questionKey():String
    fun questionKey(questionKey: String)
    fun order():String
    fun order(order: String)
    fun sort():String
    fun content():String
    fun content(content: String)
    fun stem():String
    fun analyze():String
    fun analyze(analyze: String)
    fun isright():String
    fun isright(isright: String)
    fun rightanswer():String
    fun imgs():String
    fun audioFile():String
    /**
     * Returns Items again, so items can nest inside items.
     */
    fun item(): List<Item>
}

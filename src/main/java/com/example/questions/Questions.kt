/*
 * Holds plain properties with no behaviour: the four String fields start empty and anyone may
 * reassign them.
 */
package com.example.questions

class Questions {

    var gradeName = ""
    var paperType =""
    var scoreSwitch=""
    var totalCount=""

    /**
     * Its private setter limits assignment to code inside this class.
     */
    var questionlist: List<QuestionlistBean>? = null
        private set
    var issubtitle: String? = null
        private set
    var remarks: String? = null
        private set
    var questionnum = 0
        private set

}

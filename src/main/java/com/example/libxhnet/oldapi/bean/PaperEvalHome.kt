/*
 * Implements Serializable, and its list element PaperEvalHome2 does too, so Java serialization of
 * the whole object graph can succeed.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

class PaperEvalHome:Serializable{
    var title :String = ""
    var message :String = ""
    var state :String = ""
    var paperKey :String = ""
    var list :ArrayList<PaperEvalHome2> = ArrayList()
}

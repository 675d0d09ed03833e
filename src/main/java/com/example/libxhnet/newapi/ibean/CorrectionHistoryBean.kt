/*
 * Holds one correction history entry as seven strings, all initially empty.
 */
package com.example.libxhnet.newapi.ibean

class CorrectionHistoryBean {
    var id = ""
    var field2= ""
    var type= ""
    var field3= ""
    var field4= ""
    var field5= ""
    var field6= ""

}

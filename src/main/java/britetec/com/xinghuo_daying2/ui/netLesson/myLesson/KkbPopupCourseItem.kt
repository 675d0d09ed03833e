/*
 * Immutable row model read by KkbPopupCourseAdapter, with defaults so callers may omit the
 * optional fields.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

class KkbPopupCourseItem(val title1:String,val title2:String,val title3:String="", val type:Int, val isFinished:Boolean, val isSelect:Boolean=true, val correctNum:Int=0, val priKey:String="", val pattern:Int=0, val learnedCardinalNumbers:String="", val totalWords:Int=0,val lastPosition:Int=0){
}

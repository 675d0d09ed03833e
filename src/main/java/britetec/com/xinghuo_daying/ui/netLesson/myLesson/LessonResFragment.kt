/*
 * Declares file-private string key constants, grouped under the existing headings and visible only
 * within this file.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

//跳转
private const val IS_APP_LET = "isApplet"
/**
 * Keys are matched case-sensitively, so this key's all-caps value is distinct from the camel-case
 * values around it.
 */
private const val IS_APPLET_LISTEN = "ISAPPLETLISTEN"
private const val QQ_NAME = "qqName"
private const val QQ_KEY = "qqKey"
private const val QQ_NUM = "qqNum"
private const val QQ_CONTENT = "qqContent"
//课件lrc
private const val IS_DOC_DOWN ="isDocDown"
private const val DOC_DOWN_URL="docDownUrl"
//下载中心
private const val DATA = "data"
private const val TITLE = "TITLE"

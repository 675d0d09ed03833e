package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

private const val IS_APPLET_LISTEN = "ISAPPLETLISTEN"
private const val DOC_DOWN_URL = "docDownUrl"
private const val DATA = "data"
private const val IS_APP_LET = "isApplet"
private const val IS_DOC_DOWN = "isDocDown"
private const val IS_SmartCorrect = "isSmartCorrect"
private const val QQ_NUM = "qqNum"
private const val QQ_KEY = "qqKey"
private const val QQ_NAME = "qqName"
private const val QQ_CONTENT = "qqContent"
private const val TITLE = "TITLE"
/**
 * The constant name differs from its value; lookups use "isPracticeListen".
 */
private const val isTTC = "isPracticeListen"

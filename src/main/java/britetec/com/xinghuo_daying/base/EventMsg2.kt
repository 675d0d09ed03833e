package britetec.com.xinghuo_daying.base

/** EventBus message: an action name and one text. */
class EventMsg2(val action: String, val content1: String)

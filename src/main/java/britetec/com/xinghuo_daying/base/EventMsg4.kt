package britetec.com.xinghuo_daying.base

/** EventBus message: an action name, one text and a position. */
class EventMsg4(val action: String, val content1: String, val position: Int)

package britetec.com.xinghuo_daying.base

/** EventBus message: an action name and a position. */
class EventMsg(val action: String, val position: Int)

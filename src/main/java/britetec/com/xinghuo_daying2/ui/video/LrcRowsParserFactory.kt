/*
 * Exposes a factory lambda that builds a new LrcRowsParser on every call.
 */
package britetec.com.xinghuo_daying2.ui.video

val lrcRowsParser = { LrcRowsParser() }

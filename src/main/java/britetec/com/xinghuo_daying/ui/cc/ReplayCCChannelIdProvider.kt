/*
 * Returns the same fixed string as the channel id each time it is invoked.
 */
package britetec.com.xinghuo_daying.ui.cc

internal object ReplayCCChannelIdProvider : () -> String {
    override fun invoke(): String {return "HD_SDK_CHANNEL_ID"
    }
}

/*
 * Supplies a fixed channel identifier string whenever it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.cc

internal object ChannelIdProvider : Function0<String> {
    override fun invoke(): String {
        return "HD_SDK_CHANNEL_ID"
    }
}

/*
 * Holds a lazily built lyric-line parser and small callback objects for a listening screen's
 * full-text fragment. The parser splits a line's leading bracketed tags from its text and makes
 * one LrcRow per non-empty tag, with the tag converted to milliseconds. Each listener is a plain
 * function object that keeps a reference to the fragment. Three of them copy the received value
 * into one fragment property, and the share listener builds a share URL from the current resource
 * and hands it to ShareUtils.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.LrcRow
import com.umeng.socialize.bean.SHARE_MEDIA
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.utlis.IRowsParser
import britetec.com.xinghuo_daying.utlis.ShareUtils
import java.net.URLEncoder

class ListenQuanWenFragment : Fragment() {

    // Parses a line like "[time][time]text" into one row per timestamp
    private val parser: IRowsParser by lazy {
        object : IRowsParser {
            override fun parse(lrcRowDada: String): List<LrcRow> {
                try {
                    // The last index of the leading tag run splits the line in two; with no
                    // leading tag it is -1, so the whole line becomes text, the time part is empty
                    // and no rows come back.
                    val lbIndex = Regex("""^(\[[^\]]*\])+""").find(lrcRowDada)?.range?.last ?: -1
                    val sbf = lrcRowDada.substring(lbIndex + 1, lrcRowDada.length)
                    val str = lrcRowDada.substring(0, lbIndex + 1)
                    // Only the leading "[...]" tags are split, so "[00:01.50]hi" gives the one
                    // field "00:01.50". Any "-" inside a timestamp would also split it.
                    val timeArray = str.replace("[", "-").replace("]", "-").split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val lrcRows = mutableListOf<LrcRow>()
                    for (timeStr in timeArray) {
                        val isEmpty = timeStr.trim { it <= ' ' }.isEmpty()
                        if (!isEmpty) {
                            // Every row from one line shares the same text, so "[00:01][00:05]hi"
                            // gives two rows for "hi" at 1000 and 5000 ms.
                            val lrcRow = LrcRow(sbf.toString(), timeStr, timeConvert(timeStr))
                            lrcRows.add(lrcRow)
                        }
                    }
                    return lrcRows
                } catch (e: Exception) {
                    return ArrayList()
                }
            }

            // Converts a colon/dot separated timestamp into milliseconds
            private fun timeConvert(timeString: String): Long {
                val standardTime = timeString.replace('.', ':')
                val stringArray = standardTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var min = 0
                var sec = 0
                var mill = 0
                when (stringArray.size) {
                    4 -> {
                        // For four fields, the first three are hours, minutes and seconds, and the
                        // last is a decimal part of a second, as in the three-field case.
                        min = stringArray[0].toInt() * 60 * 60 * 1000 + stringArray[1].toInt() * 60 * 1000 + stringArray[2].toInt() * 1000
                        sec = stringArray[3].padEnd(3, '0').toInt()
                    }
                    3 -> {
                        // For "00:01.50", the result is 0 + 1*1000 + 500 = 1500 ms, so the fraction
                        // counts as a decimal part of a second.
                        min = stringArray[0].toInt() * 60 * 1000 + stringArray[1].toInt() * 1000
                        sec = stringArray[2].padEnd(3, '0').toInt()
                    }
                    // "01:30" gives 1*60000 + 30*1000 = 90000 ms.
                    2 -> {
                        min = stringArray[0].toInt() * 60 * 1000
                        sec = stringArray[1].toInt() * 1000
                    }
                    // A bare number counts as seconds, so "5" gives 5000 ms.
                    1 -> mill = stringArray[0].toInt() * 1000
                }
                val time = min + sec + mill
                return time.toLong()
            }
        }
    }

    /**
     * Passed wherever an (Int) -> Unit is expected; the other listeners below follow the same
     * pattern for their own types.
     */
    private class TimerListener(private val fragment: ListenQuanWenFragment) : (Int) -> Unit {
        override fun invoke(it: Int) {
            fragment.timer = it
        }

    }

    private class SpeedListener(private val fragment: ListenQuanWenFragment) : (Float) -> Unit {
        override fun invoke(it: Float) {
            fragment.audioSpeed = it
        }

    }

    private class TextSizeListener(private val fragment: ListenQuanWenFragment) : (String) -> Unit {
        override fun invoke(it: String) {
            fragment.lrcSize = it
        }

    }

    private class ShareMediaListener(private val fragment: ListenQuanWenFragment) : (SHARE_MEDIA) -> Unit {
        override fun invoke(it: SHARE_MEDIA) {
            val activity = fragment.requireActivity()
            // A missing resource or name gives an empty title rather than a null.
            val name = fragment.currentRes?.name?:""
            val desc = ""
            // URLEncoder uses form encoding, so a title with spaces such as "a b" is sent as
            // "a+b".
            val url = "$WEB_BASE_URL/share?type=1&title=${URLEncoder.encode(name, "UTF-8")}"
            ShareUtils.share(activity, it, name,desc, url)
        }

    }

}

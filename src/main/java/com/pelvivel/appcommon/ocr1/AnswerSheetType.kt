package com.pelvivel.appcommon.ocr1

/**
 * The kinds of CET answer sheet the classifier tells apart: band 4 or 6, card 1 or 2, front or
 * back; UNKNOWN when nothing matched. desc is the name the logs show.
 */
enum class AnswerSheetType(val desc: String) {
    UNKNOWN("未知"),
    CET4_CARD1_FRONT("四级答题卡1正面"),
    CET4_CARD1_BACK("四级答题卡1背面"),
    CET4_CARD2_FRONT("四级答题卡2正面"),
    CET4_CARD2_BACK("四级答题卡2背面"),
    CET6_CARD1_FRONT("六级答题卡1正面"),
    CET6_CARD1_BACK("六级答题卡1背面"),
    CET6_CARD2_FRONT("六级答题卡2正面"),
    CET6_CARD2_BACK("六级答题卡2背面")
}

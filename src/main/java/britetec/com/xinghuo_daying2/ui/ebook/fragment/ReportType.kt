/*
 * Private string codes for report kinds, visible only inside this file.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

private object ReportType {
    const val MOCK_EXAM = "1"//模拟考
    const val LISTEN_ADVANCED = "7"//高分听力提升
}

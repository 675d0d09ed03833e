/*
 * Counts the days from today to a given weekday occurrence in a yyyy-MM month, such as the second
 * Monday, with two flags that each shift the count by one day.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

object DateCalcUtils {

    @RequiresApi(Build.VERSION_CODES.O)
    fun daysUntilSpecificDay(
        yearMonthStr: String, // 年月字符串 yyyy-MM
        ordinal: Int,         // 第几个（如 1=第一个）
        dayOfWeek: DayOfWeek, // 星期几（如 MONDAY）
        includeToday: Boolean = true, // 是否包含今天
        includeTarget: Boolean = false // 是否包含目标日
    ): Long {
        val (year, month) = yearMonthStr.split("-")
        val targetDate = YearMonth.of(year.toInt(), month.toInt())
            .atDay(1)
            .with(TemporalAdjusters.dayOfWeekInMonth(ordinal, dayOfWeek))
        val today = LocalDate.now()

        val days = ChronoUnit.DAYS.between(today, targetDate)
        // Example: a target ten days ahead gives 10 by default, 9 with includeToday false, and 11
        // with includeTarget true; a target already past gives a negative count.
        return days - (if (includeToday) 0 else 1) + (if (includeTarget) 1 else 0)

    }
}

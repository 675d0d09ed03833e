/*
 * Creates and removes events in an on-device calendar through the CalendarContract provider, and
 * stores each new event ID in SPUtils keyed by the item's sessionId so that later deletes can find
 * it. The batch methods run their work inside the `granted` callback passed to
 * PermissionUtlis.checkPermissions for READ_CALENDAR and WRITE_CALENDAR. The "2" variants do the
 * same provider and SPUtils work but show no toast. addCalendarEvent gets its calendar from
 * getOrCreateCalendarId, which reuses the calendar matching ACCOUNT_NAME and ACCOUNT_TYPE or
 * inserts one as a sync adapter. isCalendarEventsIdentical checks a comma-separated ID string
 * against the events that still exist.
 */
package com.pelvivel.appcommon.xuanfu1

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.provider.CalendarContract
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.CalendarBatchItem
import com.example.libxhutils.utils.PermissionUtlis
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * A Kotlin object, so one shared instance serves every caller; it keeps no mutable fields itself,
 * and all persistent state lives in SPUtils and the calendar provider.
 */
object CalendarManagerold {
 
    // 固定的账户标识与显示名（可自定义）
    private const val ACCOUNT_NAME = "spark_english_account"
    /**
     * The name and type pair is the key that getOrCreateCalendarId looks up, so changing either
     * constant makes the next call create a new calendar, and events in the old calendar are no
     * longer matched by that lookup.
     */
    private const val ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL
    private const val CALENDAR_DISPLAY_NAME = "学习日程"

    /**
     * Items are inserted one at a time, and failed inserts (-1) are skipped silently. The posted
     * string lists only the created IDs, in item order: three items where the second fails give
     * "41,43".
     */
    fun batchAddEvents(context: Context, items: List<CalendarBatchItem>) {
        // 先检查权限
     PermissionUtlis.checkPermissions(context,  arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
         , granted = {
             // 权限已授予，执行插入逻辑...
             val list =  ArrayList<Long>()
             var success = 0
             for (item in items) {
                 // The times are written directly into DTSTART and DTEND, so they must be epoch
                 // milliseconds.
                 val id= addCalendarEvent(context, item.title, item.notes, item.location, item.startTime.toLong(), item.endTime.toLong(), item.reminderMinutes)
                 if(id != -1L)
                 {
                     // This sessionId-to-event-ID entry is what batchDeleteEvents reads later. A
                     // repeated sessionId overwrites the earlier ID, and the earlier event can
                     // then no longer be removed through that key.
                     SPUtils.getInstance().put(item.sessionId, id)
                     list.add(id)
                     success++
                 }
             }
             val result = list.joinToString(separator = ",")
             if (success > 0)
             {
                 // The toast and the event happen only when at least one insert succeeded; if
                 // every insert fails, nothing is shown or posted.
                 ToastUtils.showLong("同步成功")
                 // Listeners tell this path from batchAddEvents2 by the tag string, and the
                 // payload is the comma-joined ID list.
                 EventBus.getDefault().post(EventMsg2("CalendarManager_batchAddEvents",result))
             }
         },
    )
        
    }
    /**
     * 不提示版本
     */
    fun batchAddEvents2(context: Context, items: List<CalendarBatchItem>) {
        // 先检查权限
        PermissionUtlis.checkPermissions(context,  arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            , granted = {
                // 权限已授予，执行插入逻辑...
                val list =  ArrayList<Long>()
                var success = 0
                for (item in items) {
                    val id= addCalendarEvent(context, item.title, item.notes, item.location, item.startTime.toLong(), item.endTime.toLong(), item.reminderMinutes)
                    if(id != -1L)
                    {
                        SPUtils.getInstance().put(item.sessionId, id)
                        list.add(id)
                        success++
                    }
                }
                val result = list.joinToString(separator = ",")
                if (success > 0)
                {
                    // This is the same flow as batchAddEvents without the toast, posted under its
                    // own tag.
                    EventBus.getDefault().post(EventMsg2("CalendarManager_batchAddEvents2",result))
                }
            },
        )

    }
    /**
     * Only keys that have a stored event ID are processed. The SPUtils entry is removed whether or
     * not the provider delete succeeds, so each key gets a single attempt, and the toast counts
     * only real deletions.
     */
    fun batchDeleteEvents(context: Context, customKeys: List<String>) {
        PermissionUtlis.checkPermissions(
            context,
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            granted = {
                // 过滤掉无效的 key（例如没找到对应的 eventId）
                val validKeys = customKeys.filter { SPUtils.getInstance().getLong(it, -1) != -1L }
                if (validKeys.isEmpty()) return@checkPermissions

                var success = 0
                validKeys.forEach { customKey ->
                    val eventId = SPUtils.getInstance().getLong(customKey, -1)

                    if (eventId != -1L) {
                        // deleteCalendarEvent is true only when the provider reports at least one
                        // deleted row; an ID whose event the user already removed counts as a
                        // failure.
                        if (deleteCalendarEvent(context, eventId)) {
                            SPUtils.getInstance().remove(customKey)   // 删除成功后清理 SP
                            success++
                        } else {
                            // 如果日历删除失败，可以选择不删除 SP，或者直接删
                            SPUtils.getInstance().remove(customKey)
                        }
                    }
                }

                if (success > 0) {
                    // No toast is shown when every delete failed, even though their SPUtils
                    // entries were still cleared.
                    ToastUtils.showLong("移除成功")
                }
            }
        )
    }
    /**
     * 不提示版本
     */
    fun batchDeleteEvents2(context: Context, customKeys: List<String>) {
        // This is the same key filtering and SPUtils cleanup as batchDeleteEvents, but without
        // counting successes or showing a toast.
        PermissionUtlis.checkPermissions(
            context,
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            granted = {
                // 过滤掉无效的 key（例如没找到对应的 eventId）
                val validKeys = customKeys.filter { SPUtils.getInstance().getLong(it, -1) != -1L }
                if (validKeys.isEmpty()) return@checkPermissions

                validKeys.forEach { customKey ->
                    val eventId = SPUtils.getInstance().getLong(customKey, -1)

                    if (eventId != -1L) {
                        if (deleteCalendarEvent(context, eventId)) {
                            SPUtils.getInstance().remove(customKey)   // 删除成功后清理 SP
                        } else {
                            // 如果日历删除失败，可以选择不删除 SP，或者直接删
                            SPUtils.getInstance().remove(customKey)
                        }
                    }
                }
            }
        )
    }
    /**
     * Returns the new event's row ID, or -1 when no calendar is available, the insert gives no
     * URI, or any exception occurs. The reminder is inserted after the event because it needs the
     * event ID, and its own insert result is not checked, so an ID can be returned for an event
     * that has no reminder.
     */
    fun addCalendarEvent(
        context: Context,
        title: String,
        description: String,
        event_location: String,
        startTimeMillis: Long,
        endTimeMillis: Long,
        reminderMinutes: Int = 15
    ) : Long{
        try {
            // getOrCreateCalendarId and createLocalCalendarAccount can throw, and only here are
            // their exceptions caught and turned into -1.
            val cr: ContentResolver = context.contentResolver
            // 确保有一个可用的日历 ID
            val calId = getOrCreateCalendarId(context)
            // -1 is the shared "no ID" value that every caller in this object tests for.
            if (calId == -1L) {
                return -1
                
            }

            val values = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, startTimeMillis)
                put(CalendarContract.Events.DTEND, endTimeMillis)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.EVENT_LOCATION, event_location)
                put(CalendarContract.Events.CALENDAR_ID, calId)
                // Calendar event inserts need a time zone; the device default is used, while
                // DTSTART and DTEND stay absolute UTC milliseconds.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1) // 显式启用闹钟
            }

            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)
             // 提取 URI 中的事件 ID
             val eventId = uri?.lastPathSegment?.toLong()
             if (eventId != null) {
             // 添加提醒（默认提前 15 分钟）
                 val reminderValues = ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(CalendarContract.Reminders.MINUTES, reminderMinutes)
                    // METHOD_ALERT asks for an on-screen alert, given `reminderMinutes` minutes
                    // before DTSTART.
                    put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                }
                cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
               return eventId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 可在此处捕获 SecurityException 并在 UI 层请求权限
            return -1

        }
        // Reached when the insert returned null or a URI with no last segment.
        return -1
    }

    // 根据 eventId 删除事件，返回是否成功
    fun deleteCalendarEvent(context: Context, eventId: Long): Boolean {
        // Guards against the -1 value, so a missing ID never reaches the provider as a real row
        // ID.
        if (eventId == -1L) return false
        return try {
            val cr = context.contentResolver
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            // Deletes by the ID appended to the Events URI; the returned row count is 0 when no
            // such event exists.
            val deleted = cr.delete(uri, null, null)
            deleted > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The app's own local calendar is used, matched by its account name and type. A new local calendar is
     * created only when the query yields no rows or no cursor.
     */
    fun getOrCreateCalendarId(context: Context): Long {
        // Looks up by the account name and type columns using bound placeholders; only _ID is
        // projected.
        val cursor: Cursor? = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(ACCOUNT_NAME, ACCOUNT_TYPE), null
        )

        cursor?.use {
            if (it.moveToFirst()) {
                // If several calendars match, the first row returned is used.
                return it.getLong(0)
            }
        }

        // 不存在则创建本地日历
        return createLocalCalendarAccount(context)
    }

    /**
     * Inserting into Calendars needs sync-adapter access, so the URI carries CALLER_IS_SYNCADAPTER
     * along with the account name and type. The values repeat that same pair so the next
     * getOrCreateCalendarId query finds this row. Returns -1 when the insert gives no URI;
     * exceptions are not caught here.
     */
    fun createLocalCalendarAccount(context: Context): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            put(CalendarContract.Calendars.NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            // Owner access level lets this app write events into the calendar it creates.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            // VISIBLE and SYNC_EVENTS set to 1 make the calendar and its events show up in
            // calendar apps on the device.
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }

        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()

        val uriResult = context.contentResolver.insert(uri, values)
        return uriResult?.lastPathSegment?.toLong() ?: -1L
    }

    /**
     * 为每项设置课程 Key 后批量写入日历（调用 [batchAddEvents]）
     */
    fun addCalendarEventpl(context: Context, _ID: String, _ID_list: List<CalendarBatchItem>) {
        // 构造固定时间 2026-05-10 14:30（结果未被使用）
        val calendarData = Calendar.getInstance().apply {
            set(2026, Calendar.MAY, 10, 14, 30, 0) // 2026年5月10日 14:30
        }
        val startTimeMillis = calendarData.timeInMillis

        // The permission check wraps a call that checks the same permissions again inside
        // batchAddEvents.
        PermissionUtlis.checkPermissions(
            context,
            arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            // ---------------------------
            // 2. 数据准备
            // ---------------------------
            val batchList = arrayListOf<CalendarBatchItem>()

            for (i in _ID_list)
            {
                // apply changes the caller's objects in place, not copies, so every item in
                // _ID_list keeps courseKey = _ID afterward. The other assignments write each field
                // back to itself and change nothing.
                val item = i.apply {
                    courseKey = _ID
                    sessionId = i.sessionId
                    title = i.title
                    notes = i.notes
                    location = i.location
                    startTime = i.startTime
                    endTime = i.endTime
                    reminderMinutes = i.reminderMinutes
                }
                batchList.add(item)
            }
            // 3. 批量插入
            batchAddEvents(context, batchList)
        }
    }
    /**
     * Same as addCalendarEventpl, but the items go to batchAddEvents2, so no toast is shown.
     */
    fun addCalendarEventpl2(context: Context, _ID: String, _ID_list: List<CalendarBatchItem>) {


        // 构造固定时间 2026-05-10 14:30（结果未被使用）
        val calendarData = Calendar.getInstance().apply {
            set(2026, Calendar.MAY, 10, 14, 30, 0) // 2026年5月10日 14:30
        }
        val startTimeMillis = calendarData.timeInMillis

        PermissionUtlis.checkPermissions(
            context,
            arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            // ---------------------------
            // 2. 数据准备
            // ---------------------------
            val batchList = arrayListOf<CalendarBatchItem>()

            for (i in _ID_list)
            {
                val item = i.apply {
                    courseKey = _ID
                    sessionId = i.sessionId
                    title = i.title
                    notes = i.notes
                    location = i.location
                    startTime = i.startTime
                    endTime = i.endTime
                    reminderMinutes = i.reminderMinutes
                }
                batchList.add(item)
            }
            // 3. 批量插入
            batchAddEvents2(context, batchList)
        }
    }
    /**
     * 批量删除接口调用
     * @param context 上下文
     * @param _ID 课程 Key
     * @param _ID_list 要删除的日程项 (按 SessionID 删除)
     */
    fun delCalendarEventpl(context: Context, _ID: String, _ID_list: List<CalendarBatchItem>) {


        // 构造固定时间 2026-05-10 14:30（结果未被使用）
        val calendarData = Calendar.getInstance().apply {
            set(2026, Calendar.MAY, 10, 14, 30, 0) // 2026年5月10日 14:30
        }
        val startTimeMillis = calendarData.timeInMillis

        // Only each item's sessionId drives the delete, yet courseKey is still stamped onto the
        // caller's items.
        PermissionUtlis.checkPermissions(
            context,
            arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            // ---------------------------
            // 2. 数据准备
            // ---------------------------
            val batchList = arrayListOf<CalendarBatchItem>()

            for (i in _ID_list)
            {
                val item = i.apply {
                    courseKey = _ID
                    sessionId = i.sessionId
                    title = i.title
                    notes = i.notes
                    location = i.location
                    startTime = i.startTime
                    endTime = i.endTime
                    reminderMinutes = i.reminderMinutes
                }
                batchList.add(item)
            }
            // 3. 批量删除

            // List<String> 类型
            val stringList: List<String> = batchList.map { it.sessionId }
            // Session IDs with no stored event ID are dropped inside batchDeleteEvents.
            batchDeleteEvents(context, stringList)
        }
    }
    /**
     * Same as delCalendarEventpl, but deletion goes through batchDeleteEvents2, with no toast.
     */
    fun delCalendarEventpl2(context: Context, _ID: String, _ID_list: List<CalendarBatchItem>) {


        // 构造固定时间 2026-05-10 14:30（结果未被使用）
        val calendarData = Calendar.getInstance().apply {
            set(2026, Calendar.MAY, 10, 14, 30, 0) // 2026年5月10日 14:30
        }
        val startTimeMillis = calendarData.timeInMillis

        PermissionUtlis.checkPermissions(
            context,
            arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            // ---------------------------
            // 2. 数据准备
            // ---------------------------
            val batchList = arrayListOf<CalendarBatchItem>()

            for (i in _ID_list)
            {
                val item = i.apply {
                    courseKey = _ID
                    sessionId = i.sessionId
                    title = i.title
                    notes = i.notes
                    location = i.location
                    startTime = i.startTime
                    endTime = i.endTime
                    reminderMinutes = i.reminderMinutes
                }
                batchList.add(item)
            }
            // 3. 批量删除

            // List<String> 类型
            val stringList: List<String> = batchList.map { it.sessionId }
            batchDeleteEvents2(context, stringList)
        }
    }
    /**
     * 批量验证传入的 Event ID 字符串是否全部存在于手机日历中。
     * * 具体业务逻辑：
     * 1. 过滤非法或空 ID；
     * 2. 根据有效 ID 集合动态构建 SQL 块查询语句；
     * 3. 从手机数据库查询出“真实存在”的事件 ID；
     * 4. 比较查询结果与传入 ID 两个集合是否完全一致。
     * * @param context 运行上下文
     * @param jiekouid 等待这次接口请求获取的 ID 拼接字符串 (如 "102,103,104")
     * @return 如果两组 ID 完全一致返回 true；存在缺失、数量不符或读取异常返回 false。
     */
    fun isCalendarEventsIdentical(context: Context, jiekouid: String?): Boolean {
        // 1. 空值和非空字符防御阻断
        if (jiekouid.isNullOrEmpty()) return false

        // 2. 格式预处理：拆解字符串，剥除首尾空格并过滤掉非纯数字字符串
        val requestIds = jiekouid.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() && it.all { char -> char.isDigit() } }
            .toSet() // 转为 Set 自动规避重复项

        // Entries that are blank or contain any non-digit are dropped before querying: "12, x ,12"
        // becomes {"12"}, and "x" alone returns false.
        if (requestIds.isEmpty()) return false

        // 准备盛装本地日历查询结果的容器
        val localEventIds = mutableSetOf<String>()

        // 3. 构造 SQL 批量查询参数：查询 Events 表下 _id IN (?,?,?...)
        val selectionBuilder = StringBuilder().append("${CalendarContract.Events._ID} IN (")
        // Adds one placeholder per distinct ID, so {"102","103"} gives "_id IN (?,?)" with the IDs
        // bound as arguments rather than spliced into the SQL.
        selectionBuilder.append(requestIds.joinToString(",") { "?" })
        selectionBuilder.append(")")

        val selection = selectionBuilder.toString()
        val selectionArgs = requestIds.toTypedArray()

        // 4. 只查询 _ID 列
        val projection = arrayOf(CalendarContract.Events._ID)

        try {
            // Unlike the batch methods, this runs with no permission check; a missing permission
            // shows up as the SecurityException below.
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->

                val idColumnIndex = cursor.getColumnIndex(CalendarContract.Events._ID)
                // If the column is not found, the set stays empty, and the method returns false.
                if (idColumnIndex != -1) {
                    while (cursor.moveToNext()) {
                        // 提取并转为字符串入集合
                        val eventId = cursor.getLong(idColumnIndex).toString()
                        // IDs are compared as decimal strings, so a request entry such as "012"
                        // never equals the provider's "12", and that gives false.
                        localEventIds.add(eventId)
                    }
                }
            }
        } catch (e: SecurityException) {
            // 用户未授予读取日历权限时抛出
            e.printStackTrace()
            // Any failure to read is reported as "not identical" rather than passed to the caller.
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // Every other exception from the query is also reported as false.
            return false
        }
        // 5. 核心业务集合闭包校验：
        // 大小相同且互为子集（即双方的成员完全满足 1对1 重叠）
       return localEventIds == requestIds
    }
}

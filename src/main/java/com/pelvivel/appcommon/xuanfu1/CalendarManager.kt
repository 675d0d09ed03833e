/*
 * Keeps course sessions mirrored in the device's system calendar through the CalendarContract
 * provider, under one local calendar account that getOrCreateCalendarId finds or creates on the
 * first insert. An event added with a non-empty sessionId stores it in SYNC_DATA1. Batch adds use
 * that key to skip sessions already present, and batch deletes use it to find events again. Public
 * batch methods do their work inside the callback given to PermissionUtlis.checkPermissions, and
 * several then report through EventBus with an EventMsg2 whose text is a comma-joined list of
 * event IDs or session keys. The ID-string helpers parse that same comma-joined format to delete
 * events or to check whether they still exist.
 */
package com.pelvivel.appcommon.xuanfu1

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.CalendarBatchItem
import com.example.libxhutils.utils.PermissionUtlis
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone

object CalendarManager {

    /**
     * Account name and type are always used together: in the Calendars lookup, in the new
     * calendar's row, and in the sync-adapter query parameters on inserts and on the session-based
     * delete.
     */
    private const val ACCOUNT_NAME = "spark_english_account"
    private const val ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL
    /**
     * Display name of the created calendar, written only by createLocalCalendarAccount.
     */
    private const val CALENDAR_DISPLAY_NAME = "星火英语日程"

    /**
     * 根据一组（唯一）sessionId 查询哪些已经存在于系统日历中。
     *
     * @return 已存在的 sessionId 集合
     */
    fun getExistingSessionIds(context: Context, sessionIds: List<String>): Set<String> {
        val existing = mutableSetOf<String>()
        if (sessionIds.isEmpty()) return existing

        try {
            val contentResolver = context.contentResolver
            // One placeholder per ID keeps the values in selectionArgs; for three IDs the clause
            // ends in IN (?,?,?). The query searches every event reachable through
            // Events.CONTENT_URI, not only those in this app's calendar.
            val selection =
                "${CalendarContract.Events.SYNC_DATA1} IN (${sessionIds.joinToString(",") { "?" }})"
            val selectionArgs = sessionIds.toTypedArray()
            val projection = arrayOf(CalendarContract.Events.SYNC_DATA1)

            contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, null)
                ?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex(CalendarContract.Events.SYNC_DATA1)
                    // return@use leaves only the lambda, so the method still returns the set
                    // below, empty in this case.
                    if (columnIndex == -1) return@use // 列不存在，直接返回
                    while (cursor.moveToNext()) {
                        cursor.getString(columnIndex)?.let { existing.add(it) }
                    }
                }
        } catch (e: Exception) {
            // Any failure, including a missing calendar permission, returns whatever was collected
            // so far, so callers treat the unread sessions as new.
            e.printStackTrace()
            // 发生异常时返回已收集到的结果，避免中断流程
        }
        return existing
    }

    /**
     * 批量添加课程事件。
     */
    fun batchAddEvents(context: Context, items: List<CalendarBatchItem>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        // The body runs in the callback passed to PermissionUtlis.checkPermissions; what happens
        // when permission is refused is decided there.
        PermissionUtlis.checkPermissions(context, permissions) {
            if (items.isEmpty()) return@checkPermissions

            // 1. 提取所有唯一的 SessionId
            val allSessionIds = items.map { it.sessionId }

            // 2. 查询数据库，看哪些已经存在
            val existingSessionIds = getExistingSessionIds(context, allSessionIds)

            // 3. 核心去重：过滤出不存在的新事件
            val uniqueItems = items.filter { it.sessionId !in existingSessionIds }

            // Holds the IDs of events actually inserted; failed inserts return -1 and are left
            // out, so this list can be shorter than uniqueItems.
            var eventid_list = mutableListOf<Long>();
            var successCount = 0
            // 4. 循环添加所有事件
            uniqueItems.forEach { item ->
                val eventId = addCalendarEvent(
                    context = context,
                    title = item.title,
                    description = item.notes,
                    event_location = item.location,
                    startTimeMillis = item.startTime.toLong(),
                    endTimeMillis = item.endTime.toLong(),
                    reminderMinutes = item.reminderMinutes,
                    sessionId = item.sessionId // 关键：传递 SessionId 用于写入 SyncData1
                )
                if (eventId != -1L) {
                    eventid_list.add(eventId)
                    successCount++
                }
            }

            // Joins the IDs so that events 501 and 502 become "501,502", the format that
            // delCalendarEventpl3 and the existence checks parse.
            val hebingstr = eventid_list.joinToString(",");

            // The toast and the event fire only when at least one new event was written, so a
            // batch whose sessions all exist already stays silent.
            if (successCount > 0) {
                ToastUtils.showLong("同步成功")
                EventBus.getDefault().post(EventMsg2("CalendarManager_batchAddEvents", "${hebingstr}"))
            }
        }
    }

    /**
     * Filters and inserts the same way as batchAddEvents, but shows no toast and posts under the
     * CalendarManager_batchAddEvents2 tag, so listeners can tell the two paths apart.
     */
    fun batchAddEvents2(context: Context, items: List<CalendarBatchItem>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            if (items.isEmpty()) return@checkPermissions

            // 1. 提取所有唯一的 SessionId
            val allSessionIds = items.map { it.sessionId }

            // 2. 查询数据库，看哪些已经存在
            val existingSessionIds = getExistingSessionIds(context, allSessionIds)

            // 3. 核心去重：过滤出不存在的新事件
            val uniqueItems = items.filter { it.sessionId !in existingSessionIds }
            var successCount = 0
            var event_list = mutableListOf<Long>();
            // 4. 循环添加所有事件
            uniqueItems.forEach { item ->
                val eventId = addCalendarEvent(
                    context = context,
                    title = item.title,
                    description = item.notes,
                    event_location = item.location,
                    startTimeMillis = item.startTime.toLong(),
                    endTimeMillis = item.endTime.toLong(),
                    reminderMinutes = item.reminderMinutes,
                    sessionId = item.sessionId // 关键：传递 SessionId 用于写入 SyncData1
                )
                if (eventId != -1L) {
                    event_list.add(eventId)
                    successCount++
                }
            }

            // Uses the same comma-joined event-ID format as batchAddEvents.
            val hebingstr = event_list.joinToString(",");
            if (successCount > 0) {
                EventBus.getDefault().post(EventMsg2("CalendarManager_batchAddEvents2", "${hebingstr}"))
            }
        }
    }

    /**
     * 批量删除课程事件。使用 SessionId 进行删除。
     */
    fun batchDeleteEvents(context: Context, customKeys: List<String>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            if (customKeys.isEmpty()) return@checkPermissions

            // Counts the sessionIds for which at least one row was removed.
            var successCount = 0

            // 循环遍历所有需要删除的 sessionId
            customKeys.forEach { sessionId ->
                // 关键：使用 sessionId 进行删除
                val success = deleteCalendarEventBySessionId(context, sessionId)
                if (success) {
                    successCount++
                }
            }
            // The posted text lists every requested key, including keys that matched nothing, not
            // only the deleted ones.
            val hebingstr = customKeys.joinToString(",");
            if (successCount > 0) {
                ToastUtils.showLong("移除成功")
                EventBus.getDefault().post(EventMsg2("CalendarManager_batchDelEvents", "${hebingstr}"))
            }
        }
    }

    /**
     * Deletes like batchDeleteEvents but ignores each result: there is no count, no toast and no
     * EventBus message.
     */
    fun batchDeleteEvents2(context: Context, customKeys: List<String>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            if (customKeys.isEmpty()) return@checkPermissions

            // 循环遍历所有需要删除的 sessionId
            customKeys.forEach { sessionId ->
                // 关键：使用 sessionId 进行删除
                deleteCalendarEventBySessionId(context, sessionId)
            }
        }
    }

    /**
     * 【核心功能】添加系统日历事件及提醒
     *
     * @param title 事件标题（例如：“数学课 类型: 新授课 (第5课时)”）
     * @param description 事件描述（例如：“课节: 5/10 (Mathematics)”）
     * @param startTimeMillis 开始时间戳（毫秒）
     * @param endTimeMillis 结束时间戳（毫秒）
     * @param reminderMinutes 提前提醒的分钟数
     * @param sessionId 唯一的会话ID，用于 SyncData1 标记和后续删除
     * @return 成功添加的事件 ID，失败返回 -1
     */
    fun addCalendarEvent(
        context: Context,
        title: String,
        description: String,
        event_location: String,
        startTimeMillis: Long,
        endTimeMillis: Long,
        reminderMinutes: Int = 15,
        sessionId: String = ""
    ): Long {
        // Every failure path returns -1, which the batch callers test to skip the event. These
        // paths are a missing calendar, a null insert URI, or any exception, such as a non-numeric
        // last path segment.
        return try {
            val cr = context.contentResolver

            // On the first insert this call may create the app calendar, so a Calendars row can be
            // written before any event exists.
            val calId = getOrCreateCalendarId(context)
            if (calId == -1L) return -1L

            val values = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, startTimeMillis)
                put(CalendarContract.Events.DTEND, endTimeMillis)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.EVENT_LOCATION, event_location)
                // 关键：使用日历ID
                put(CalendarContract.Events.CALENDAR_ID, calId)
                // Stores the device's current zone ID; the start and end values are epoch
                // milliseconds and are not shifted.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                // HAS_ALARM is set up front because a reminder row is added right after the
                // insert.
                put(CalendarContract.Events.HAS_ALARM, 1)
                // 存储 sessionId 用于后续批量删除
                if (sessionId.isNotEmpty()) {
                    // An empty sessionId leaves SYNC_DATA1 unset, so getExistingSessionIds and
                    // deleteCalendarEventBySessionId can never find that event. SYNC_DATA1 is a
                    // sync-adapter column, which is why the insert goes through a URI carrying
                    // CALLER_IS_SYNCADAPTER plus the account name and type.
                    put(CalendarContract.Events.SYNC_DATA1, sessionId)
                }
            }

            // 插入事件
            // 使用 buildUpon() 追加账户信息，并确保 account_type 正确
            val uri = cr.insert(
                CalendarContract.Events.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build(), values)

            // 解析事件 ID
            val eventId = uri?.lastPathSegment?.toLong() ?: return -1L

            // 添加提醒
            val reminderValues = ContentValues().apply {
                // eventId is parsed from the last path segment of the insert URI, so a URI ending
                // in /events/501 gives 501.
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                // Minutes before DTSTART. The default of 15 applies only when a caller omits the
                // value; the batch methods always pass the item's own value.
                put(CalendarContract.Reminders.MINUTES, reminderMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // Only an exception here turns the result into -1; a null reminder URI still lets the
            // event ID be returned.
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)

            eventId
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }
    /**
     * 【核心功能】根据事件 ID 删除系统日历事件 (单个事件删除)
     * @param context 上下文
     * @param eventId 要删除的事件的系统 ID
     * @return true 删除成功，false 删除失败
     */
    fun deleteCalendarEvent(context: Context, eventId: Long): Boolean {
        // -1 is the failure value of addCalendarEvent, so its result can be passed in directly.
        if (eventId == -1L) return false // 防止无效 ID

        return try {
            val contentResolver = context.contentResolver
            // Targets a single row by appending the ID to Events.CONTENT_URI, without the
            // sync-adapter parameters used for inserts.
            val deleteUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)

            // 执行删除操作
            val rowsDeleted = contentResolver.delete(deleteUri, null, null)

            // 如果删除了一行数据 (影响的行数 > 0)，则认为删除成功
            rowsDeleted > 0
        } catch (e: Exception) {
            // Exceptions, such as a missing write permission, are reported as false.
            e.printStackTrace()
            false
        }
    }


    /**
     * 【批量删除核心功能】根据唯一的 sessionId 删除系统日历中的事件。
     * 该方法通过匹配 SYNC_DATA1 字段来定位并删除事件及其关联的提醒。
     *
     * @param context 上下文
     * @param sessionId 要删除的事件对应的唯一会话ID (即 SYNC_DATA1 的值)
     * @return 如果成功删除至少一个事件，则返回 true
     */
    fun deleteCalendarEventBySessionId(context: Context, sessionId: String): Boolean {
        // Empty keys are rejected because events added without a sessionId have no SYNC_DATA1
        // value to match.
        if (sessionId.isEmpty()) return false
        var rowsDeleted = 0

        try {
            val cr = context.contentResolver

            // 准备查询条件: 匹配 SYNC_DATA1 字段
            val selection = "${CalendarContract.Events.SYNC_DATA1} = ?"
            // The delete uses the same sync-adapter URI and account parameters as the insert. A
            // sessionId shared by several events removes all of them, and the method returns true.
            val selectionArgs = arrayOf(sessionId)

            // 使用 ACCOUNT_NAME 和 ACCOUNT_TYPE 确保只删除应用自己创建的日历事件
            val deleteUri: Uri = CalendarContract.Events.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()

            // 执行删除操作：使用事件的主表 URI
            rowsDeleted = cr.delete(
                deleteUri,
                selection,
                selectionArgs
            )


        } catch (e: Exception) {
            e.printStackTrace()
            // rowsDeleted 保持 0
        }

        // Returns true when one or more rows were removed, and false on no match or on an
        // exception.
        return rowsDeleted > 0
    }


    /**
     * 【核心功能】获取或创建应用专属的日历账户 ID，失败返回 -1。
     */
    private fun getOrCreateCalendarId(context: Context): Long {
        val projection = arrayOf(CalendarContract.Calendars._ID)
        // There is no try here, so a query exception propagates to the catch in addCalendarEvent,
        // which turns it into -1.
        val cr = context.contentResolver

        // Matching on both account name and type reuses only the calendar that
        // createLocalCalendarAccount creates. A null cursor or no matching row falls through to
        // creating one.
        val selection = "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?"
        val selectionArgs = arrayOf(ACCOUNT_NAME, ACCOUNT_TYPE)

        // 1. 尝试查询是否已存在日历
        cr.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // This return exits getOrCreateCalendarId from inside the inline use block, which
                // still closes the cursor; if several calendars match, the first row wins.
                return cursor.getLong(0)
            }
        }

        // 2. 如果不存在，则创建新日历
        return createLocalCalendarAccount(context)
    }

    /**
     * 【核心功能】在本地设备上创建一个应用专属的日历账户，失败返回 -1。
     */
    private fun createLocalCalendarAccount(context: Context): Long {
        // Calendars are meant to be inserted as a sync adapter, so the URI below carries
        // CALLER_IS_SYNCADAPTER with the same account name and type as these values.
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            put(CalendarContract.Calendars.NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            // Owner access level gives full control over this calendar's events.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }

        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()

        val inserted = context.contentResolver.insert(uri, values)
        // Returns the new row's ID from the URI, or -1 when insert returns null; a non-numeric
        // segment throws, and addCalendarEvent's catch handles it.
        return inserted?.lastPathSegment?.toLong() ?: -1L
    }


    // 将 _ID 写入每个条目的 courseKey 后批量添加到系统日历
    fun addCalendarEventpl(context: Context, _ID: String,  _ID_list: List<CalendarBatchItem>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        // Permission is checked here and again inside batchAddEvents.
        PermissionUtlis.checkPermissions(context, permissions) {
            // 处理通过权限检查后的逻辑
            val calendarBatchItems = mutableListOf<CalendarBatchItem>()
            // Items are changed in place, so the caller's CalendarBatchItem objects keep the new
            // courseKey after this call; the list passed on holds those same objects.
            _ID_list.forEach { hebingid ->
                // 直接修改原条目
                hebingid.courseKey = _ID // 关键：将 _ID 覆盖到 courseKey
                hebingid.sessionId = hebingid.sessionId
                hebingid.title = hebingid.title
                hebingid.notes = hebingid.notes
                hebingid.location = hebingid.location
                hebingid.startTime = hebingid.startTime
                hebingid.endTime = hebingid.endTime
                hebingid.reminderMinutes = hebingid.reminderMinutes
                calendarBatchItems.add(hebingid)
            }

            // Duplicate filtering, insertion, the toast and the EventBus message all happen in
            // batchAddEvents.
            batchAddEvents(context, calendarBatchItems)
        }
    }

    /**
     * Works like addCalendarEventpl but hands the items to batchAddEvents2, so no toast is shown.
     */
    fun addCalendarEventpl2(context: Context, _ID: String,  _ID_list: List<CalendarBatchItem>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            // 处理通过权限检查后的逻辑
            val calendarBatchItems = mutableListOf<CalendarBatchItem>()
            _ID_list.forEach { hebingid ->
                // 直接修改原条目
                hebingid.courseKey = _ID // 关键：将 _ID 覆盖到 courseKey
                hebingid.sessionId = hebingid.sessionId
                hebingid.title = hebingid.title
                hebingid.notes = hebingid.notes
                hebingid.location = hebingid.location
                hebingid.startTime = hebingid.startTime
                hebingid.endTime = hebingid.endTime
                hebingid.reminderMinutes = hebingid.reminderMinutes
                calendarBatchItems.add(hebingid)
            }

            batchAddEvents2(context, calendarBatchItems)
        }
    }


    /**
     * Writes courseKey into each item like addCalendarEventpl, then deletes using only the items'
     * sessionIds.
     */
    fun delCalendarEventpl(context: Context, _ID: String,  _ID_list: List<CalendarBatchItem>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            // 处理通过权限检查后的逻辑
            val calendarBatchItems = mutableListOf<CalendarBatchItem>()
            _ID_list.forEach { hebingid ->
                // 直接修改原条目
                hebingid.courseKey = _ID // 关键：将 _ID 覆盖到 courseKey
                hebingid.sessionId = hebingid.sessionId
                hebingid.title = hebingid.title
                hebingid.notes = hebingid.notes
                hebingid.location = hebingid.location
                hebingid.startTime = hebingid.startTime
                hebingid.endTime = hebingid.endTime
                hebingid.reminderMinutes = hebingid.reminderMinutes
                calendarBatchItems.add(hebingid)
            }

            batchDeleteEvents(context, calendarBatchItems.map { it.sessionId })
        }
    }

    /**
     * Works like delCalendarEventpl but calls batchDeleteEvents2, which reports nothing.
     */
    fun delCalendarEventpl2(context: Context, _ID: String,  _ID_list: List<CalendarBatchItem>) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            // 处理通过权限检查后的逻辑
            val calendarBatchItems = mutableListOf<CalendarBatchItem>()
            _ID_list.forEach { hebingid ->
                // 直接修改原条目
                hebingid.courseKey = _ID // 关键：将 _ID 覆盖到 courseKey
                hebingid.sessionId = hebingid.sessionId
                hebingid.title = hebingid.title
                hebingid.notes = hebingid.notes
                hebingid.location = hebingid.location
                hebingid.startTime = hebingid.startTime
                hebingid.endTime = hebingid.endTime
                hebingid.reminderMinutes = hebingid.reminderMinutes
                calendarBatchItems.add(hebingid)
            }

            batchDeleteEvents2(context, calendarBatchItems.map { it.sessionId })
        }
    }

    /**
     * Deletes events by system event ID, read from a comma-joined string such as the text posted
     * by batchAddEvents.
     */
    fun delCalendarEventpl3(context: Context, _ID: String,  eventIds: String) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )

        PermissionUtlis.checkPermissions(context, permissions) {
            // 处理通过权限检查后的逻辑
            if (eventIds.isEmpty()) {
                return@checkPermissions
            }

            // 1. 解析 ID 字符串 (自动处理清洗)
            val eventIdList = eventIds.split(",")
                .map { it.trim() } // 去除多余空格
                .filter { it.isNotEmpty() } // 过滤空字符串
                .filter { it.all { char -> char.isDigit() } } // 过滤非数字字符

            // For example, " 101, x ,,102" gives ["101","102"]; a string with no numeric parts
            // returns here without touching the provider.
            if (eventIdList.isEmpty()) {
                return@checkPermissions
            }

            try {
                val contentResolver = context.contentResolver

                // 2. 构建 WHERE 子句和参数数组 ( _ID IN (?,?,...) )
                // 构造占位符字符串，例如 "?,?,?"
                val placeholders = eventIdList.joinToString(",") { "?" }

                // For two IDs this becomes _ID IN (?,?). The delete goes through the plain Events
                // URI, not the sync-adapter URI used for inserts.
                val selection = "${CalendarContract.Events._ID} IN ($placeholders)"

                // 获取参数值，需要转换为 String 类型的数组
                val selectionArgs = eventIdList.toTypedArray()

                // 3. 执行批量删除操作
                val rowsDeleted = contentResolver.delete(
                    CalendarContract.Events.CONTENT_URI,
                    selection,
                    selectionArgs
                )

                // Posts when any row was removed, even if some IDs matched nothing, and sends the
                // raw input string rather than the cleaned list.
                if (rowsDeleted > 0) {
                    EventBus.getDefault().post(EventMsg2("CalendarManager_batchDelEvents3", "${eventIds}"))

                }

            } catch (e: Exception) {
                // Errors are only printed, and no event is posted.
                e.printStackTrace()
            }        }
    }



    /**
     * 【最终判断函数】判断 jiekouid 中列出的所有系统日历事件是否都仍然存在。
     *
     * 此方法查询逗号分隔的 ID 列表中仍存在于系统中的事件，并与输入的 ID 集合比较。
     *
     * @param context 上下文
     * @param jiekouid 逗号分隔的系统事件 ID 字符串 (例如 "101,102,103")
     * @return true: 列表中的所有 ID 对应的事件都存在。
     * false: 列表中至少有一个事件不存在，或者输入为空/无效，或者查询失败。
     */
    fun isCalendarEventsIdentical(context: Context, jiekouid: String?): Boolean {
        // 1. 清洗和准备：如果输入为空，直接返回 false
        if (jiekouid.isNullOrEmpty()) {
            return false
        }

        // Cleans the input the same way as delCalendarEventpl3, dropping blank entries and entries
        // with any non-digit character.
        val eventIdList = jiekouid.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .filter { it.all { char -> char.isDigit() } }

        if (eventIdList.isEmpty()) {
            return false
        }

        // Comparing sets makes repeats harmless: "101,101,102" only needs events 101 and 102 to
        // exist.
        val uniqueEventIds = eventIdList.toSet() // 去重，提升查询效率

        val existingEventIds = mutableSetOf<String>()

        try {
            val contentResolver = context.contentResolver
            val selection = "${CalendarContract.Events._ID} IN (${uniqueEventIds.joinToString(",") { "?" }})"
            val selectionArgs = uniqueEventIds.toTypedArray()

            val projection = arrayOf(CalendarContract.Events._ID)

            // 执行查询，获取所有仍然存在的事件的 ID
            contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, null)
                ?.use { cursor ->
                    val idColumn = cursor.getColumnIndex(CalendarContract.Events._ID)

                    // A missing column leaves the result set empty, which never equals the
                    // non-empty input set, so the method returns false.
                    if (idColumn != -1) {
                        while (cursor.moveToNext()) {
                            // IDs are read as Long and turned back into text, so an input written
                            // with leading zeros, such as 0101, comes back as 101 and makes the
                            // sets differ.
                            val id = cursor.getLong(idColumn)
                            // For example, input {101,102} with only 101 still in the provider
                            // collects {101}, so the comparison gives false.
                            existingEventIds.add(id.toString())
                        }
                    }
                }

            // 2. 判断核心逻辑：
            // 查询到的 ID 集合与输入的 ID 集合完全一致时，说明所有事件都存在。
            return existingEventIds == uniqueEventIds

        } catch (e: SecurityException) {
            // SecurityException is caught before the general case to handle a missing permission;
            // both branches return false.
            e.printStackTrace()
            // 缺少权限时，假设无法确定同步状态，返回 false
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // 发生其他异常时，假设存在问题，返回 false (安全起见)
            return false
        }
    }

    /**
     * 【判断函数】判断 jiekouid 中列出的所有系统日历事件 ID 是否至少有一个仍然存在。
     *
     * @param context 上下文
     * @param jiekouid 逗号分隔的系统事件 ID 字符串
     * @return true: 列表中至少有一个 ID 对应的事件在系统中存在。
     * false: 列表中的所有 ID 对应的事件都已删除，或者输入为空/无效。
     */
    fun hasAnyCalendarEvent(context: Context, jiekouid: String?): Boolean {
        // 1. 输入校验：空或null直接返回false
        if (jiekouid.isNullOrEmpty()) {
            return false
        }

        // 2. ID 清洗和准备
        val eventIdList = jiekouid.split(",")
            .map { it.trim() } // 去除首尾空格
            .filter { it.isNotEmpty() } // 过滤空字符串
            .filter { it.all { char -> char.isDigit() } } // 过滤非数字字符

        if (eventIdList.isEmpty()) {
            return false
        }

        // The set removes repeats, so one placeholder is built per distinct ID.
        val uniqueEventIds = eventIdList.toSet()

        try {
            val contentResolver = context.contentResolver

            // 准备 WHERE 子句和参数数组 ( _ID IN (?,?,...) )
            val selection = "${CalendarContract.Events._ID} IN (${uniqueEventIds.joinToString(",") { "?" }})"
            val selectionArgs = uniqueEventIds.toTypedArray()

            // 指定投影：只需要获取至少一个 ID
            val projection = arrayOf(CalendarContract.Events._ID)

            // 允许查询结果为空
            var existsAny = false

            contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, null)
                ?.use { cursor ->
                    // 检查查询结果是否有至少一条记录
                    if (cursor.moveToFirst()) {
                        // Only the first row matters: for "101,102" with 102 deleted and 101
                        // present, moveToFirst succeeds and the result is true.
                        existsAny = true
                    }
                }

            // 3. 核心逻辑：返回是否查询到至少一条记录
            return existsAny

        } catch (e: SecurityException) {
            // As in isCalendarEventsIdentical, errors read as false, so a false result does not
            // separate deleted events from an unreadable calendar.
            e.printStackTrace()
            // 缺少读取权限时，返回 false
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // 其他异常时，返回 false
            return false
        }
    }

}

package com.lorrilix.mobileapp.Screen.Details

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Saves a reminder for an upcoming programme as an event with an alert at its start, in the
 * device's first calendar, and returns the event's id. date is the EPG date ("2024-05-01") and
 * epg.startTime the programme's start ("09:00"). Returns "" when either cannot be read or the
 * device has no calendar. Needs the calendar permissions.
 */
fun addReminder(context: Context, channelName: String?, date: String?, epg: Epg): String {
    val start = runCatching {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse("$date ${epg.startTime}")
    }.getOrNull() ?: return ""
    val resolver = context.contentResolver
    val calendarId = resolver.query(
        CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
    )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return ""
    val event = ContentValues().apply {
        put(CalendarContract.Events.CALENDAR_ID, calendarId)
        put(CalendarContract.Events.TITLE, epg.name)
        put(CalendarContract.Events.DESCRIPTION, channelName)
        put(CalendarContract.Events.DTSTART, start.time)
        put(CalendarContract.Events.DTEND, start.time)
        put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        put(CalendarContract.Events.HAS_ALARM, 1)
    }
    val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return ""
    val eventId = ContentUris.parseId(eventUri)
    resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
        put(CalendarContract.Reminders.EVENT_ID, eventId)
        put(CalendarContract.Reminders.MINUTES, 0)
        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
    })
    return eventId.toString()
}

/**
 * Deletes the calendar event a reminder was saved as; eventId is the id addReminder returned.
 */
fun removeReminder(context: Context, eventId: String) {
    context.contentResolver.delete(
        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId.toLong()), null, null
    )
}

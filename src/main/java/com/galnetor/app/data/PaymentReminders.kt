/*
 * Posts daily notifications for unpaid payments whose reminder day is today. The application
 * creates the channel and sets an inexact daily alarm. Each alarm reaches ReminderReceiver, which
 * runs checkAndNotify on a background coroutine while goAsync holds the broadcast open. The check
 * reads the reminder offsets and the item details in two queries, joins them by payment id, and
 * compares calendar days in the device's time zone.
 */
package com.galnetor.app.data

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.galnetor.app.R
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Payment reminders: once a day the app notifies each unpaid payment with a reminder whose day has
 * come, customReminderDays before its due date (the due date itself when none is set).
 */
object PaymentReminders {
    const val CHANNEL_ID = "payment_reminders"
    /**
     * One day in milliseconds, 86,400,000; used to step a due date back by whole days.
     */
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    fun createChannel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.reminder_set), NotificationManager.IMPORTANCE_DEFAULT))
    }

    /** Runs the check every day, starting now. */
    fun schedule(context: Context) {
        // The same request code and intent give the same PendingIntent each time, so calling
        // schedule on every process start replaces the alarm instead of adding another.
        val intent = PendingIntent.getBroadcast(context, 0, Intent(context, ReminderReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)
        // RTC does not wake the device, and inexact repeating lets the system shift the time, so a
        // check can run later than midnight or later than the start time.
        context.getSystemService(AlarmManager::class.java)!!
            .setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, intent)
    }

    /**
     * Truncates to local midnight, so 14:35 on a day maps to 00:00 of that day, and two instants
     * compare equal when they fall on the same local date.
     */
    private fun dayStart(millis: Long) = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Posts today's reminders (as of [now]); returns how many were posted. */
    suspend fun checkAndNotify(context: Context, now: Long = System.currentTimeMillis()): Int {
        val dao = context.lolitaApp.database.paymentDao()
        // Maps each payment id to its day offset; a null offset becomes 0, which means reminding
        // on the due date itself.
        val days = dao.getPendingReminderPaymentsList().associate { it.id to (it.customReminderDays ?: 0) }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val today = dayStart(now)
        // count has a side effect here. Every row is checked, a notification is posted for each
        // match, and the return value is how many were posted.
        return dao.getPendingReminderPaymentsWithItemInfoList().count { info ->
            val before = days[info.paymentId] ?: 0
            // Example: a due date at noon on the 10th with before = 3 gives noon on the 7th, which
            // matches only when now falls on the 7th. A run on the 8th posts nothing for that
            // payment, so a missed day is not caught up.
            val due = dayStart(info.dueDate - before * DAY_MS) == today
            if (due) {
                val name = info.itemName.orEmpty()
                val text = if (before == 0) context.getString(R.string.reminder_same_day, name, info.amount)
                else context.getString(R.string.reminder_days_ago, name, info.amount, before)
                // The payment id is the notification id, so a later post for the same payment
                // replaces the earlier one instead of stacking.
                manager.notify(
                    info.paymentId.toInt(),
                    NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.reminder_set))
                        .setContentText(text)
                        .setAutoCancel(true)
                        .build()
                )
            }
            due
        }
    }
}

/** Started by the daily alarm: runs the reminder check. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive past onReceive; finish() in the finally block releases
        // it whether the check returns or throws.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try { PaymentReminders.checkAndNotify(context) } finally { pending.finish() }
        }
    }
}

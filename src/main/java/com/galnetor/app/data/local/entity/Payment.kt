/*
 * Room row for one scheduled payment toward a price; deleting the price cascades to its payments,
 * and price_id is indexed for lookups by price.
 */
package com.galnetor.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** Constructor order is the column order that PaymentDao_Impl reads and binds. */
@Entity(
    tableName = "payments",
    foreignKeys = [ForeignKey(Price::class, ["id"], ["price_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("price_id")]
)
/**
 * amount, dueDate, isPaid and priceId must be supplied; paidDate, calendarEventId and
 * customReminderDays stay null until set. Times are epoch milliseconds, as the createdAt default
 * shows.
 */
data class Payment(
    val amount: Double,
    @ColumnInfo(name = "calendar_event_id") val calendarEventId: Long? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "custom_reminder_days") val customReminderDays: Int? = null,
    @ColumnInfo(name = "due_date") val dueDate: Long,
    @ColumnInfo(name = "is_paid") val isPaid: Boolean,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "paid_date") val paidDate: Long? = null,
    @ColumnInfo(name = "price_id") val priceId: Long,
    @ColumnInfo(name = "reminder_set") val reminderSet: Boolean = false
)

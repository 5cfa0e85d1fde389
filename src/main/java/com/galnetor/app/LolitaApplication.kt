/*
 * Holds the app-wide database, settings, repositories and backup manager as lazily built
 * singletons on the Application object, and sets up the payment reminder channel and daily alarm
 * when the process starts. Other code reaches them through the lolitaApp extension, which casts
 * applicationContext.
 */
package com.galnetor.app

import android.app.Application
import android.content.Context
import com.galnetor.app.data.AppDatabase
import com.galnetor.app.data.AppPreferences
import com.galnetor.app.data.PaymentReminders
import com.galnetor.app.data.file.BackupManager
import com.galnetor.app.data.repository.BrandRepository
import com.galnetor.app.data.repository.CategoryRepository
import com.galnetor.app.data.repository.ItemRepository
import com.galnetor.app.data.repository.PaymentRepository
import com.galnetor.app.data.repository.PriceRepository

/** Owns the process's one database, preferences store and repositories. */
class LolitaApplication : Application() {
    /**
     * Built on first use; every repository below shares this one instance, so touching any of them
     * opens the database.
     */
    val database: AppDatabase by lazy { AppDatabase.build(this) }
    val preferences: AppPreferences by lazy { AppPreferences(this) }
    val brandRepository by lazy { BrandRepository(database.brandDao()) }
    val categoryRepository by lazy { CategoryRepository(database.categoryDao()) }
    val itemRepository by lazy { ItemRepository(database.itemDao()) }
    val priceRepository by lazy { PriceRepository(database.priceDao()) }
    val paymentRepository by lazy { PaymentRepository(database) }
    val backupManager by lazy { BackupManager(this, database) }

    override fun onCreate() {
        super.onCreate()
        // The channel is created before the alarm is set, so a check the alarm fires straight away
        // can already post.
        PaymentReminders.createChannel(this)
        PaymentReminders.schedule(this)
    }
}

/** The app's owner of the database, preferences and repositories, from any Context. */
val Context.lolitaApp: LolitaApplication get() = applicationContext as LolitaApplication

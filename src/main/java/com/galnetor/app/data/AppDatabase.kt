/*
 * Defines the Room database over twelve entity tables and hands out DAOs for them. Most DAOs come
 * from abstract getters whose bodies Room generates. The payment and outfit-log DAOs are instances
 * of concrete _Impl classes, created lazily on first use and then shared. The database file is
 * opened through build(), which the application calls once.
 */
package com.galnetor.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galnetor.app.data.local.converters.Converters
import com.galnetor.app.data.local.dao.BrandDao
import com.galnetor.app.data.local.dao.CategoryDao
import com.galnetor.app.data.local.dao.CoordinateDao
import com.galnetor.app.data.local.dao.ItemDao
import com.galnetor.app.data.local.dao.LocationDao
import com.galnetor.app.data.local.dao.OutfitLogDao
import com.galnetor.app.data.local.dao.OutfitLogDao_Impl
import com.galnetor.app.data.local.dao.PaymentDao
import com.galnetor.app.data.local.dao.PaymentDao_Impl
import com.galnetor.app.data.local.dao.PriceDao
import com.galnetor.app.data.local.dao.SeasonDao
import com.galnetor.app.data.local.dao.SourceDao
import com.galnetor.app.data.local.dao.StyleDao
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.Season
import com.galnetor.app.data.local.entity.Source
import com.galnetor.app.data.local.entity.Style

/**
 * Version 1, with no migrations and no exported schema. Changing an entity means raising this
 * version and supplying a migration; otherwise Room fails to open an existing file.
 */
@Database(
    entities = [
        Brand::class, Category::class, Coordinate::class, Item::class, Price::class, Payment::class,
        OutfitLog::class, OutfitItemCrossRef::class, Style::class, Season::class, Location::class, Source::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Registered for the whole database, so any entity field or DAO parameter of an enum or
 * List<String> type is mapped by these converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract getters.
     */
    abstract fun brandDao(): BrandDao
    abstract fun categoryDao(): CategoryDao
    abstract fun coordinateDao(): CoordinateDao
    abstract fun itemDao(): ItemDao
    abstract fun priceDao(): PriceDao
    abstract fun styleDao(): StyleDao
    abstract fun seasonDao(): SeasonDao
    abstract fun locationDao(): LocationDao
    abstract fun sourceDao(): SourceDao

    // PaymentDao_Impl and OutfitLogDao_Impl are in the sources: not abstract, so Room generates no second copy.
    private val payments by lazy { PaymentDao_Impl(this) }
    /**
     * Lazy, so each is created once per database object, and both getters below return that same
     * instance.
     */
    private val outfitLogs by lazy { OutfitLogDao_Impl(this) }
    fun paymentDao(): PaymentDao = payments
    fun outfitLogDao(): OutfitLogDao = outfitLogs

    companion object {
        /**
         * No migrations, callbacks or main-thread allowance are set, so queries must run off the
         * main thread, as the suspend and Flow DAO methods do.
         */
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "wardrobe.db").build()
    }
}

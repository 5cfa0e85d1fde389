package com.galnetor.app.data.file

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

/** Every table's rows; written to and read from a backup file as JSON. */
data class BackupData(
    val brands: List<Brand>,
    val categories: List<Category>,
    val coordinates: List<Coordinate>,
    val items: List<Item>,
    val prices: List<Price>,
    val payments: List<Payment>,
    val outfitLogs: List<OutfitLog>,
    val outfitItemCrossRefs: List<OutfitItemCrossRef>,
    val styles: List<Style>,
    val seasons: List<Season>,
    val locations: List<Location>,
    val sources: List<Source>
)

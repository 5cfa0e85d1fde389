/*
 * Gathers twelve lists from eleven DAOs of BackupManager's database, with the outfit log DAO
 * supplying two, and packs them into one BackupData.
 */
package com.galnetor.app.data.file

internal suspend fun BackupManager.backupData(): BackupData {
    // Arguments are positional, so their order must match BackupData's constructor parameters.
    return BackupData(
        database.brandDao().getAllBrandsList(),
        database.categoryDao().getAllCategoriesList(),
        database.coordinateDao().getAllCoordinatesList(),
        database.itemDao().getAllItemsList(),
        database.priceDao().getAllPricesList(),
        database.paymentDao().getAllPaymentsList(),
        database.outfitLogDao().getAllOutfitLogsList(),
        database.outfitLogDao().getAllOutfitItemCrossRefsList(),
        database.styleDao().getAllStylesList(),
        database.seasonDao().getAllSeasonsList(),
        database.locationDao().getAllLocationsList(),
        database.sourceDao().getAllSourcesList()
    )
}

/*
 * Replaces every table's contents with a parsed backup. It first clears all tables through the
 * manager, then inserts each list through the matching DAO and counts the rows. It opens no
 * transaction itself; BackupManager.importFromUri wraps the call in one, so a failure midway rolls
 * back to the old data.
 */
package com.galnetor.app.data.file

/** 清空表并按顺序导入 */
internal class ImportBackupData(
    private val manager: BackupManager,
    private val backupData: BackupData
) {
    /** Returns how many rows were inserted, one per row across all tables. */
    suspend operator fun invoke(): Int {
        var imported = 0
        // Existing rows are removed first, so the backup replaces the stored data instead of
        // merging with it.
        manager.clearAllTables()
        // Inserts run in the exact reverse of clearAllTables' delete order. Because that order
        // deletes children before parents, this one fills parent tables before their children.
        backupData.brands.forEach { manager.database.brandDao().insertBrand(it); imported++ }
        backupData.categories.forEach { manager.database.categoryDao().insertCategory(it); imported++ }
        backupData.styles.forEach { manager.database.styleDao().insertStyle(it); imported++ }
        backupData.seasons.forEach { manager.database.seasonDao().insertSeason(it); imported++ }
        backupData.locations.forEach { manager.database.locationDao().insertLocation(it); imported++ }
        backupData.sources.forEach { manager.database.sourceDao().insertSource(it); imported++ }
        backupData.coordinates.forEach { manager.database.coordinateDao().insertCoordinate(it); imported++ }
        backupData.items.forEach { manager.database.itemDao().insertItem(it); imported++ }
        backupData.prices.forEach { manager.database.priceDao().insertPrice(it); imported++ }
        backupData.payments.forEach { manager.database.paymentDao().insertPayment(it); imported++ }
        backupData.outfitLogs.forEach { manager.database.outfitLogDao().insertOutfitLog(it); imported++ }
        backupData.outfitItemCrossRefs.forEach { manager.database.outfitLogDao().insertOutfitItemCrossRef(it); imported++ }
        // Equals the sum of the twelve list sizes; for example, 2 brands, 5 items and 3 prices
        // with every other list empty give 10.
        return imported
    }
}

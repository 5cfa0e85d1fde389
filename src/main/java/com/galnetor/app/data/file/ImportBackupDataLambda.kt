package com.galnetor.app.data.file

import kotlin.jvm.internal.Ref

/** 清空表并按顺序导入 */
internal class ImportBackupDataLambda(
    private val manager: BackupManager,
    private val backupData: Ref.ObjectRef<BackupData>,
    private val imported: Ref.IntRef
) {
    /**
     * imported grows by one per inserted row across all tables; if an insert throws, it holds only
     * the rows done before it.
     */
    suspend operator fun invoke() {
        // Existing rows are removed first, so the backup replaces the stored data instead of
        // merging with it.
        manager.clearAllTables()
        backupData.element.brands.forEach { manager.database.brandDao().insertBrand(it); imported.element++ }
        backupData.element.categories.forEach { manager.database.categoryDao().insertCategory(it); imported.element++ }
        backupData.element.styles.forEach { manager.database.styleDao().insertStyle(it); imported.element++ }
        backupData.element.seasons.forEach { manager.database.seasonDao().insertSeason(it); imported.element++ }
        backupData.element.locations.forEach { manager.database.locationDao().insertLocation(it); imported.element++ }
        backupData.element.sources.forEach { manager.database.sourceDao().insertSource(it); imported.element++ }
        backupData.element.coordinates.forEach { manager.database.coordinateDao().insertCoordinate(it); imported.element++ }
        backupData.element.items.forEach { manager.database.itemDao().insertItem(it); imported.element++ }
        backupData.element.prices.forEach { manager.database.priceDao().insertPrice(it); imported.element++ }
        backupData.element.payments.forEach { manager.database.paymentDao().insertPayment(it); imported.element++ }
        backupData.element.outfitLogs.forEach { manager.database.outfitLogDao().insertOutfitLog(it); imported.element++ }
        backupData.element.outfitItemCrossRefs.forEach { manager.database.outfitLogDao().insertOutfitItemCrossRef(it); imported.element++ }
    }
}

/*
 * Runs one save through the view model and calls onSaveSuccess only when the returned Result is a
 * success. A failed result triggers nothing here.
 */
package com.galnetor.app.ui.screen.outfit

internal class OutfitLogSaveCoroutine(
    private val viewModel: OutfitLogEditViewModel,
    private val onSaveSuccess: () -> Unit,
) {
    suspend fun execute() {
        val result = viewModel.save()
        if (result.isSuccess) {
            onSaveSuccess()
        }
    }
}

/*
 * Captures the list data, pagination values, checked ids and callbacks as a function object. When
 * invoked on a LazyListScope, it passes them all unchanged to buildTaobaoImportLazyList, which
 * emits the import list.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.lazy.LazyListScope

/** Builds the paged import list with the captured page state and callbacks. */
class TaobaoImportLazyListLambda(
    private val items: List<ParsedTaobaoMeta>,
    private val paginationCurrentPage: Int,
    private val paginationTotalPages: Int,
    private val totalItems: Int,
    private val errorMessage: Boolean,
    private val onPrevPage: () -> Unit,
    private val onNextPage: () -> Unit,
    private val checkedIds: Set<String>,
    private val onToggle: (String, Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Each call rebuilds the list from the values captured at construction, so a new page or a new
     * checked state needs a new instance.
     */
    override fun invoke(scope: LazyListScope) {
        scope.buildTaobaoImportLazyList(
            items = items,
            paginationCurrentPage = paginationCurrentPage,
            paginationTotalPages = paginationTotalPages,
            totalItems = totalItems,
            errorMessage = errorMessage,
            onPrevPage = onPrevPage,
            onNextPage = onNextPage,
            checkedIds = checkedIds,
            onToggle = onToggle
        )
    }
}

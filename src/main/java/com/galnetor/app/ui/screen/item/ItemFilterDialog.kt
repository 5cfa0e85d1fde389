/*
 * Builds the filter dialog for the item list from the current ItemListUiState, and each chip row
 * writes straight back through an ItemListViewModel update method. Chip rows are single-choice.
 * When a brand is chosen, the dialog offers a jump to that brand's filtered list, and the clear
 * button resets the filters while leaving the dialog open.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.data.local.entity.ItemStatus

/**
 * A single-choice chip row: tapping the chosen chip sends null, which clears that filter, and
 * tapping another chip replaces the choice. An empty option list hides the title as well.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChipGroup(title: String, options: List<T>, selected: T?, label: @Composable (T) -> String, onSelect: (T?) -> Unit) {
    if (options.isEmpty()) return
    Text(title, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.labelLarge)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(if (option == selected) null else option) },
                label = { Text(label(option)) }
            )
        }
    }
}

/** The item list's filters; a chosen brand can also be opened as its own list. */
@Composable
internal fun ItemFilterDialog(
    state: ItemListUiState,
    viewModel: ItemListViewModel,
    onNavigateToFilteredList: (String, String, String) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("筛选") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // This row drives only filterStatus; the filterStatuses set is not shown here.
                ChipGroup("状态", ItemStatus.entries, state.filterStatus, { statusLabel(it) }, viewModel::updateFilterStatus)
                ChipGroup("分组", CategoryGroup.entries, state.filterGroup, { if (it == CategoryGroup.CLOTHING) "服装" else "配饰" }, viewModel::updateFilterGroup)
                ChipGroup("季节", state.availableSeasons, state.filterSeason, { it }, viewModel::updateFilterSeason)
                ChipGroup("风格", state.availableStyles, state.filterStyle, { it }, viewModel::updateFilterStyle)
                ChipGroup("颜色", state.availableColors, state.filterColor, { it }, viewModel::updateFilterColor)
                // The options are the keys of brandNames, so getValue always finds a label.
                ChipGroup("品牌", state.brandNames.keys.toList(), state.filterBrandId, { state.brandNames.getValue(it) }, viewModel::updateFilterBrand)
                // The button appears only when a brand is chosen. It closes the dialog first, then
                // navigates with type "brand", the id as a string and the brand name (empty if the
                // name is missing).
                state.filterBrandId?.let { id ->
                    TextButton(onClick = {
                        onDismiss()
                        onNavigateToFilteredList("brand", id.toString(), state.brandNames[id].orEmpty())
                    }) { Text("查看该品牌全部服饰") }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("仅看待补尾款", Modifier.weight(1f))
                    // A separate on/off filter that keeps only items with the PENDING_BALANCE
                    // status.
                    Switch(checked = state.filterPendingBalanceOnly, onCheckedChange = viewModel::updatePendingBalanceOnly)
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("完成") } },
        dismissButton = { TextButton(onClick = { viewModel.clearFilters() }) { Text("清除") } }
    )
}

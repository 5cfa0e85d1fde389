/*
 * Shows the statistics page: a tab row switches a local index that picks which content composable
 * runs, either the spending trend, the payment calendar or the breakdown. The breakdown reads
 * StatsBreakdownViewModel and renders each row as a StatRow. A row is tappable only when its name
 * maps to a known brand or category id. Taps call onNavigateToFilteredList with a filter kind, the
 * id as text and the display name, or onNavigateToDetail with an item id from the calendar.
 */
package com.galnetor.app.ui.screen.stats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.ui.screen.calendar.PaymentCalendarContent
import com.galnetor.app.ui.screen.common.GradientTopAppBar

/**
 * Tab titles in display order; their indices are the values matched in StatsPageScreen's when.
 */
private val TABS = listOf("消费趋势", "付款日历", "品牌/类型")

@Composable
private fun StatRow(name: String, value: String, onClick: (() -> Unit)?) {
    // The clickable modifier is added only when onClick is given, so rows without a target cannot
    // be tapped.
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(name)
        Text(value, color = MaterialTheme.colorScheme.primary)
    }
}

/** Spending per brand and category (tap for the items) and item count per brand. */
@Composable
fun BreakdownContent(onNavigateToFilteredList: (String, String, String) -> Unit, viewModel: StatsBreakdownViewModel = viewModel()) {
    val state by viewModel.uiState.collectAsState()
    LazyColumn(contentPadding = PaddingValues(16.dp)) {
        item { Text("品牌消费", style = MaterialTheme.typography.titleMedium) }
        // A brand name missing from brandIds yields a null handler and a static row; otherwise a
        // tap opens the list filtered by "brand". Amounts use two decimals, so 1234.5 shows as
        // ¥1234.50.
        items(state.brandSpending) { row ->
            StatRow(row.name, "¥%.2f".format(row.totalSpending), state.brandIds[row.name]?.let { id -> { onNavigateToFilteredList("brand", id.toString(), row.name) } })
        }
        item { Text("类型消费", Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium) }
        // Category names resolve through categoryIds, which keeps a single id per name even when
        // several groups share that name.
        items(state.categorySpending) { row ->
            StatRow(row.name, "¥%.2f".format(row.totalSpending), state.categoryIds[row.name]?.let { id -> { onNavigateToFilteredList("category", id.toString(), row.name) } })
        }
        item { Text("品牌件数", Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium) }
        // Item counts reuse brandIds, so they open the same brand filter as the spending rows.
        items(state.brandItemCounts) { row ->
            StatRow(row.brandName, "${row.itemCount} 件", state.brandIds[row.brandName]?.let { id -> { onNavigateToFilteredList("brand", id.toString(), row.brandName) } })
        }
    }
}

/** Statistics: the spending trend, the payment calendar and the brand/category breakdown. */
@Composable
fun StatsPageScreen(onNavigateToFilteredList: (String, String, String) -> Unit, onNavigateToDetail: (Long) -> Unit) {
    // Index into TABS, starting at 0.
    var tab by remember { mutableIntStateOf(0) }
    Scaffold(containerColor = Color.Transparent, topBar = { GradientTopAppBar(title = { Text("统计") }) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = tab, containerColor = Color.Transparent) {
                TABS.forEachIndexed { i, title -> Tab(selected = tab == i, onClick = { tab = i }, text = { Text(title) }) }
            }
            when (tab) {
                // Any index other than 0 or 1 shows the breakdown.
                0 -> SpendingTrendContent(onMonthClick = onNavigateToFilteredList)
                1 -> PaymentCalendarContent(onItemClick = onNavigateToDetail)
                else -> BreakdownContent(onNavigateToFilteredList)
            }
        }
    }
}

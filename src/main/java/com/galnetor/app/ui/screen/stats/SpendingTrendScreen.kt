/*
 * Shows one year of spending from the view model's state: a year switcher with the year's total, a
 * line chart of monthly values, then one row per month. It renders nothing but a centred message
 * while showTotalPrice is false. The chart reports taps back through selectMonth. Month rows
 * report taps to the caller through onMonthClick.
 */
package com.galnetor.app.ui.screen.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.ui.component.chart.LineChart

/**
 * State is collected from uiState, so each new emission recomposes the screen. The default
 * onMonthClick ignores taps.
 */
@Composable
fun SpendingTrendContent(viewModel: SpendingTrendViewModel = viewModel(), modifier: Modifier = Modifier, onMonthClick: (type: String, value: String, title: String) -> Unit = { _, _, _ -> }) {
    val state by viewModel.uiState.collectAsState()
    // The early return skips the year controls, chart and list entirely, so no view model calls
    // can happen from this screen in that mode.
    if (!state.showTotalPrice) { Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("开启价格显示以查看消费趋势", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge) }; return }
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        // "%.2f" uses the default locale and always shows two decimals, so 1234.5 becomes
        // ¥1234.50.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) { IconButton({ viewModel.previousYear() }) { Text("<") }; Text("${state.selectedYear}年", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold); IconButton({ viewModel.nextYear() }) { Text(">") }; Spacer(Modifier.weight(1f)); Text("¥${"%.2f".format(state.yearTotal)}", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold) }
        // The highlighted point comes from state rather than local memory, so it only moves after
        // selectMonth updates selectedMonthIndex.
        LineChart(data = state.monthlyData, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), selectedIndex = state.selectedMonthIndex, onSelect = { viewModel.selectMonth(it) })
        Spacer(Modifier.height(8.dp))
        state.monthlyDetails.forEachIndexed { idx, detail ->
            val monthNum = idx + 1; val monthKey = "${state.selectedYear}-${"%02d".format(monthNum)}"
            val bgModifier = if (detail.isCurrentMonth) Modifier.background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp)) else Modifier
            // The row stays clickable at zero, but the callback fires only for a positive amount.
            // The title uses detail.month text while the key uses the position. Clipping before
            // clickable keeps the touch ripple inside the rounded corners.
            Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).clickable { if (detail.amount > 0) onMonthClick("month", monthKey, "${state.selectedYear}年${detail.month}") }.then(bgModifier).padding(horizontal = 12.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(detail.month, style = MaterialTheme.typography.bodyMedium, fontWeight = if (detail.isCurrentMonth) FontWeight.Bold else FontWeight.Normal)
                // Months with no spending are drawn in the muted colour.
                Text("¥${"%.2f".format(detail.amount)}", color = if (detail.amount > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

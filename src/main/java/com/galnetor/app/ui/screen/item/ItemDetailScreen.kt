/*
 * Shows one item from the local database, with its brand, category, location and coordinate ids
 * resolved to names, plus a cost summary built from its prices and payments. ItemDetailScreen gets
 * ItemDetailViewModel, calls load whenever itemId changes, and renders the StateFlow the view
 * model exposes. Inside load, the item, the name lookups, the item's prices and all payments are
 * combined, so a change in any of them rebuilds the whole state. Until the first combined value
 * arrives, isLoading stays true and the body is blank; after that, a null item shows a not-found
 * message. The bottom buttons and the top bar forward to the edit, price-management and
 * recommendation callbacks.
 */
package com.galnetor.app.ui.screen.item

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.screen.common.StoredImage
import com.galnetor.app.ui.screen.common.parseColorsJson
import com.galnetor.app.ui.theme.skin.icon.IconKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The defaults describe the loading state: no item yet and isLoading true. The screen uses that
 * pair to draw nothing instead of the not-found text.
 */
data class ItemDetailUiState(
    val item: Item? = null,
    val isLoading: Boolean = true,
    val brandName: String = "",
    val categoryName: String = "",
    val locationName: String? = null,
    val coordinateName: String? = null,
    val totalPrice: Double = 0.0,
    val paidAmount: Double = 0.0,
    val unpaidAmount: Double = 0.0,
    val priceTypes: List<PriceType> = emptyList()
)

/**
 * The database comes from the Application through lolitaApp, so this view model needs the
 * Application-taking AndroidViewModel constructor.
 */
class ItemDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    /**
     * The mutable flow stays private; the screen reads only the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(ItemDetailUiState())
    val uiState: StateFlow<ItemDetailUiState> = _uiState.asStateFlow()

    /**
     * Packing four id-to-name maps into one value lets them enter the outer combine as a single
     * flow. That keeps the outer combine at four inputs.
     */
    private class Names(val brands: Map<Long, String>, val categories: Map<Long, String>, val locations: Map<Long, String>, val coordinates: Map<Long, String>)

    /**
     * The work runs in viewModelScope, so collection continues until the view model is cleared,
     * not just while the screen is composed.
     */
    fun load(itemId: Long) {
        // This flow is only defined here; no query runs until the launch below collects it. With
        // associate, if two rows share an id, the later one wins.
        val names = combine(
            database.brandDao().getAllBrands(), database.categoryDao().getAllCategories(),
            database.locationDao().getAllLocations(), database.coordinateDao().getAllCoordinates()
        ) { brands, categories, locations, coordinates ->
            Names(
                brands.associate { it.id to it.name }, categories.associate { it.id to it.name },
                locations.associate { it.id to it.name }, coordinates.associate { it.id to it.name }
            )
        }
        viewModelScope.launch {
            // combine emits nothing until each of the four flows has produced a value, and after
            // that it emits on every change to any of them.
            combine(
                database.itemDao().getItemFlow(itemId),
                names,
                database.priceDao().getPricesByItem(itemId),
                database.paymentDao().getAllPayments()
            ) { item, names, prices, payments ->
                val priceIds = prices.map { it.id }.toSet()
                // Payments are tied to the item only through its price ids: all payments are
                // loaded, then kept only if their priceId is one of this item's prices. For
                // example, price ids {5, 6} keep a payment on price 5 and drop one on price 7.
                val itemPayments = payments.filter { it.priceId in priceIds }
                // isLoading becomes false even if the item is null, which switches the screen to
                // the not-found text. Brand and category fall back to "" when the id is unknown.
                // Location and coordinate stay null when the id is null or missing from the map.
                // totalPrice sums every basePrice, whether paid or not. Paid and unpaid split the
                // item's payments by isPaid: payments of 300 paid and 200 unpaid give 300 and 200.
                ItemDetailUiState(
                    item = item,
                    isLoading = false,
                    brandName = item?.let { names.brands[it.brandId] }.orEmpty(),
                    categoryName = item?.let { names.categories[it.categoryId] }.orEmpty(),
                    locationName = item?.locationId?.let { names.locations[it] },
                    coordinateName = item?.coordinateId?.let { names.coordinates[it] },
                    totalPrice = prices.sumOf { it.basePrice },
                    paidAmount = itemPayments.filter { it.isPaid }.sumOf { it.amount },
                    unpaidAmount = itemPayments.filterNot { it.isPaid }.sumOf { it.amount },
                    priceTypes = prices.map { it.priceType }
                )
            }.collect { _uiState.value = it }
        }
    }
}

@Composable
private fun Field(label: String, value: String?) {
    // Rows whose value is null, empty or only whitespace are skipped entirely, so unset attributes
    // take no space.
    if (value.isNullOrBlank()) return
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.padding(end = 12.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}

/** Everything about one item, with its cost, and the ways to edit it, its prices and matches. */
@Composable
fun ItemDetailScreen(
    itemId: Long,
    onNavigateBack: () -> Unit,
    onNavigateToEdit: (Long) -> Unit,
    onNavigateToPriceManage: () -> Unit,
    onNavigateToRecommendation: (Long) -> Unit
) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so it outlives
    // recomposition and configuration changes.
    val viewModel: ItemDetailViewModel = viewModel()
    val state by viewModel.uiState.collectAsState()
    // Keyed on itemId, load runs on first composition and again only when the id changes, not on
    // every recomposition.
    LaunchedEffect(itemId) { viewModel.load(itemId) }
    // The transparent container lets whatever is drawn behind the Scaffold show through.
    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = { Text(state.item?.name ?: "") },
                navigationIcon = { ActionIcon(IconKey.Back, "返回", onNavigateBack) },
                actions = { ActionIcon(IconKey.Edit, stringResource(R.string.edit), { onNavigateToEdit(itemId) }) }
            )
        }
    ) { padding ->
        val item = state.item
        // While loading, nothing is drawn. Once loading has finished with no item, the message is
        // shown. return@Scaffold ends the content lambda in both cases.
        if (item == null) {
            if (!state.isLoading) Text("服饰不存在", Modifier.padding(padding).padding(16.dp))
            return@Scaffold
        }
        // The Scaffold padding is applied outside the scroll, and the 16dp padding inside it, so
        // the inner margin scrolls with the content.
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (!item.imageUrl.isNullOrEmpty()) {
                StoredImage(item.imageUrl, item.name, Modifier.fillMaxWidth().height(280.dp).clip(RoundedCornerShape(12.dp)))
            }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(item.name, style = MaterialTheme.typography.titleLarge)
                    Field("品牌", state.brandName)
                    Field("类型", state.categoryName)
                    Field("状态", statusLabel(item.status))
                    Field("优先级", priorityLabel(item.priority))
                    // parseColorsJson's list is joined with an ideographic comma. An empty list
                    // gives "", which Field hides.
                    Field("颜色", parseColorsJson(item.colors).joinToString("、"))
                    // The comma-separated season string is shown with ideographic commas. A null
                    // season stays null and the row is hidden.
                    Field("季节", item.season?.replace(",", "、"))
                    Field("风格", item.style)
                    Field("尺码", item.size)
                    Field("位置", state.locationName)
                    Field("来源", item.source)
                    Field("套装", state.coordinateName)
                    Field("描述", item.description)
                }
            }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    // Amounts are formatted to two decimals with the default locale.
                    Text(stringResource(R.string.total_price) + " ¥%.2f".format(state.totalPrice), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.paid) + " ¥%.2f · ".format(state.paidAmount) + stringResource(R.string.unpaid) + " ¥%.2f".format(state.unpaidAmount))
                    // distinct lists each price type once, even when several prices share it. Any
                    // type other than FULL is labelled as a deposit.
                    state.priceTypes.distinct().forEach {
                        Text(stringResource(if (it == PriceType.FULL) R.string.price_type_full else R.string.price_type_deposit), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            if (!item.sizeChartImageUrl.isNullOrEmpty()) {
                Text("尺码表", style = MaterialTheme.typography.titleSmall)
                StoredImage(item.sizeChartImageUrl, "尺码表", Modifier.fillMaxWidth().height(200.dp))
            }
            // Unlike the other actions, this callback receives no item id.
            Button(onClick = onNavigateToPriceManage, modifier = Modifier.fillMaxWidth()) { Text("价格与付款") }
            OutlinedButton(onClick = { onNavigateToRecommendation(itemId) }, modifier = Modifier.fillMaxWidth()) { Text("搭配推荐") }
        }
    }
}

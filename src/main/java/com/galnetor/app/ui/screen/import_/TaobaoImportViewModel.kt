/*
 * Runs a multi-step import of shop order lines into the item database, with all screen state in
 * one MutableStateFlow that every method changes through update. loadOrders turns a JSON array
 * into ParsedTaobaoMeta lines, and the user checks lines page by page. proceedToPrepare lists the
 * brands and categories the checked lines name but the database lacks, and confirmPrepare hands
 * the checked ones to confirmPrepareData. buildDetailItems matches lines to ids and pairs deposits
 * with balances, and executeImport validates them and writes them in one Room transaction. The
 * brand and category lists come only from the collector started in init, so matching uses whatever
 * those lists hold at call time.
 */
package com.galnetor.app.ui.screen.import_

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Whether an order line pays a deposit or the balance of a pre-order; null for a full price. */
enum class PaymentRole { DEPOSIT, BALANCE }

/** One line of the order file (see README, "Order import file"). */
data class ParsedTaobaoMeta(
    val id: String,
    val orderId: String,
    val shopName: String,
    val title: String,
    val styleSpec: String,
    val price: Double,
    val imageUrl: String?,
    val purchaseDate: String?,
    val category: String,
    val categoryGroup: String,
    val paymentRole: PaymentRole?
)

enum class MissingDataType { BRAND, CATEGORY }

/** A brand or category the orders name but the database lacks; [extra] is a category's group. */
data class MissingDataItem(val type: MissingDataType, val name: String, val extra: String?, val checked: Boolean = true)

/** One order line on its way to becoming an item. */
data class ImportItemState(
    val originalItem: ParsedTaobaoMeta,
    val name: String,
    val styleSpec: String,
    val price: Double,
    val brandId: Long,
    val categoryId: Long,
    val imageUrl: String?,
    val color: String?,
    val size: String?,
    val purchaseDate: String?,
    val paymentRole: PaymentRole?,
    val pairedWith: Int? = null,
    val manualBalance: Double? = null,
    val balanceDueDate: String? = null
)

/**
 * Steps advance in declaration order; a successful loadOrders builds a fresh state and so returns
 * to SELECT.
 */
enum class ImportStep { SELECT, PREPARE, DETAIL, DONE }

/**
 * checkedIds holds ParsedTaobaoMeta.id values, and currentPage is zero-based and kept within
 * pageCount; importedCount and mergedCount are set only when an import succeeds.
 */
data class TaobaoImportUiState(
    val step: ImportStep = ImportStep.SELECT,
    val parsedItems: List<ParsedTaobaoMeta> = emptyList(),
    val checkedIds: Set<String> = emptySet(),
    val currentPage: Int = 0,
    val missingItems: List<MissingDataItem> = emptyList(),
    val detailItems: List<ImportItemState> = emptyList(),
    val existingBrands: List<Brand> = emptyList(),
    val existingCategories: List<Category> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val importedCount: Int = 0,
    val mergedCount: Int = 0
)

/** Imports shop orders: choose lines, create missing brands and categories, review and pair, import. */
class TaobaoImportViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    internal val brandRepository = app.brandRepository
    internal val categoryRepository = app.categoryRepository
    internal val itemRepository = app.itemRepository
    internal val priceRepository = app.priceRepository
    internal val paymentRepository = app.paymentRepository
    internal val _uiState = MutableStateFlow(TaobaoImportUiState())
    val uiState: StateFlow<TaobaoImportUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine emits once both lists have emitted, then again on each change to either
            // list; the collection lasts as long as viewModelScope.
            combine(brandRepository.allBrands, categoryRepository.allCategories, ::pairBrandsWithCategories)
                .collect(TaobaoImportUiStateCollector(this@TaobaoImportViewModel))
        }
    }

    /** Reads the order file's text; a file not in the format shows an error. */
    fun loadOrders(json: String) {
        // runCatching turns text that is not a JSON array, or a required key that is missing or of
        // the wrong type, into the failure branch.
        val parsed = runCatching {
            val array = JSONArray(json)
            List(array.length()) { i ->
                val o = array.getJSONObject(i)
                // The array index makes the id unique per line: two lines of order "A1" get "A1#0"
                // and "A1#1". A missing optional key reads as "", which ifEmpty maps to null or a
                // default, and any paymentType other than the two names gives null.
                ParsedTaobaoMeta(
                    id = "${o.getString("orderId")}#$i",
                    orderId = o.getString("orderId"),
                    shopName = o.getString("shopName"),
                    title = o.getString("title"),
                    styleSpec = o.optString("spec"),
                    price = o.getDouble("price"),
                    imageUrl = o.optString("imageUrl").ifEmpty { null },
                    purchaseDate = o.optString("purchaseDate").ifEmpty { null },
                    category = o.optString("category").ifEmpty { "其他" },
                    categoryGroup = o.optString("categoryGroup").ifEmpty { "CLOTHING" },
                    paymentRole = when (o.optString("paymentType")) {
                        "DEPOSIT" -> PaymentRole.DEPOSIT
                        "BALANCE" -> PaymentRole.BALANCE
                        else -> null
                    }
                )
            }
        }
        // On success the state is rebuilt, dropping selection, page, step and error, but the brand
        // and category lists are kept because only the collector fills them. On failure the
        // earlier state stays and only the error is set.
        parsed.onSuccess { items -> _uiState.update { TaobaoImportUiState(parsedItems = items, existingBrands = it.existingBrands, existingCategories = it.existingCategories) } }
            .onFailure { _uiState.update { it.copy(error = "文件格式不正确，无法读取订单") } }
    }

    fun toggle(id: String, checked: Boolean) = _uiState.update { it.copy(checkedIds = if (checked) it.checkedIds + id else it.checkedIds - id) }
    fun selectAll() = _uiState.update { s -> s.copy(checkedIds = s.parsedItems.map { it.id }.toSet()) }
    fun deselectAll() = _uiState.update { it.copy(checkedIds = emptySet()) }
    fun previousPage() = _uiState.update { it.copy(currentPage = (it.currentPage - 1).coerceAtLeast(0)) }
    /**
     * pageCount is at least 1, so the upper bound is never below 0; with 45 lines the page stops
     * at 2.
     */
    fun nextPage() = _uiState.update { it.copy(currentPage = (it.currentPage + 1).coerceAtMost(pageCount(it) - 1)) }

    /**
     * Ceiling division: 45 lines give (45 + 19) / 20 = 3 pages; an empty list gives 0, raised to
     * 1.
     */
    internal fun pageCount(state: TaobaoImportUiState) = ((state.parsedItems.size + PAGE_SIZE - 1) / PAGE_SIZE).coerceAtLeast(1)

    /**
     * Keeps the file order of parsedItems, not the order lines were checked; ids with no matching
     * line are ignored.
     */
    private fun selected() = _uiState.value.let { s -> s.parsedItems.filter { it.id in s.checkedIds } }

    /** Lists the shops (brands) and categories of the chosen lines that don't exist yet. */
    fun proceedToPrepare() {
        val s = _uiState.value
        val lines = selected()
        if (lines.isEmpty()) {
            _uiState.update { it.copy(error = "请先选择订单") }
            return
        }
        val brands = s.existingBrands.map { it.name }.toSet()
        // groupBy yields each shop name once; a brand counts as existing only on an exact name
        // match.
        val missingBrands = lines.groupBy { it.shopName }.entries.sortedWith(ProceedToPrepareComparator()).map { it.key }
            .filter { it !in brands }.map { MissingDataItem(MissingDataType.BRAND, it, null) }
        // A category is keyed by name and group together, so one name under two groups gives two
        // entries, and it exists only if both name and group match.
        val missingCategories = lines.distinctBy { it.category to it.categoryGroup }
            .filter { line -> s.existingCategories.none { it.name == line.category && it.group.name == line.categoryGroup } }
            .map { MissingDataItem(MissingDataType.CATEGORY, it.category, it.categoryGroup) }
        // Brands come before categories, and toggleMissingItem's globalIdx indexes this combined
        // list.
        _uiState.update { it.copy(step = ImportStep.PREPARE, missingItems = missingBrands + missingCategories, error = null) }
    }

    /**
     * Only the entry at globalIdx flips; an index out of range changes nothing.
     */
    fun toggleMissingItem(globalIdx: Int) = _uiState.update { s ->
        s.copy(missingItems = s.missingItems.mapIndexed { i, m -> if (i == globalIdx) m.copy(checked = !m.checked) else m })
    }

    fun toggleAllMissingItems(checked: Boolean) = _uiState.update { s -> s.copy(missingItems = s.missingItems.map { it.copy(checked = checked) }) }

    fun confirmPrepare() {
        _uiState.update { it.copy(isLoading = true) }
        // Unchecked entries are not passed on, so lines naming them keep id 0 in buildDetailItems
        // and executeImport skips them.
        confirmPrepareData(_uiState.value.missingItems.filter { it.checked })
    }

    /** One state per chosen line, matched to brand and category, deposits paired with their balance. */
    fun buildDetailItems() {
        val s = _uiState.value
        // An id of 0 marks a line with no brand whose name equals the shop, or no category with
        // the same name and group.
        val items = selected().map { line ->
            ImportItemState(
                originalItem = line,
                name = line.title,
                styleSpec = line.styleSpec,
                price = line.price,
                brandId = s.existingBrands.firstOrNull { it.name == line.shopName }?.id ?: 0,
                categoryId = s.existingCategories.firstOrNull { it.name == line.category && it.group.name == line.categoryGroup }?.id ?: 0,
                imageUrl = line.imageUrl,
                color = null,
                size = null,
                purchaseDate = line.purchaseDate,
                paymentRole = line.paymentRole
            )
        }.toMutableList()
        // Deposits are taken in list order, and each takes the first balance still unpaired with
        // the same title and shop. With deposits at 0 and 2 and balances at 1 and 3 that all
        // match, 0 pairs with 1, then 2 with 3 because 1 is already taken. A deposit with no match
        // stays unpaired.
        items.indices.filter { items[it].paymentRole == PaymentRole.DEPOSIT }.forEach { d ->
            val b = items.indices.firstOrNull { b ->
                items[b].paymentRole == PaymentRole.BALANCE && items[b].pairedWith == null &&
                    items[b].name == items[d].name && items[b].originalItem.shopName == items[d].originalItem.shopName
            }
            if (b != null) {
                // Pairs refer to each other by index into detailItems, which stay valid because
                // updateItem and pairManually map by position and never reorder.
                items[d] = items[d].copy(pairedWith = b)
                items[b] = items[b].copy(pairedWith = d)
            }
        }
        _uiState.update { it.copy(step = ImportStep.DETAIL, detailItems = items) }
    }

    /**
     * The change applies only at index, and any shown error is cleared.
     */
    fun updateItem(index: Int, change: (ImportItemState) -> ImportItemState) = _uiState.update { s ->
        s.copy(detailItems = s.detailItems.mapIndexed { i, item -> if (i == index) change(item) else item }, error = null)
    }

    /** Pairs the deposit at [depositIdx] with the balance at [balanceIdx], both ways. */
    fun pairManually(depositIdx: Int, balanceIdx: Int) = _uiState.update { s ->
        s.copy(detailItems = s.detailItems.mapIndexed { i, item ->
            when (i) {
                // A paired deposit drops its typed balance, because executeImport asks for a due
                // date only on unpaired lines.
                depositIdx -> item.copy(pairedWith = balanceIdx, manualBalance = null)
                balanceIdx -> item.copy(pairedWith = depositIdx)
                else -> item
            }
        })
    }

    fun parseDateToMillis(date: String?): Long? = date?.let {
        // Null or unparsable input gives null. Only the first ten characters are read, so a
        // trailing time is ignored, and non-lenient parsing rejects a month of 13. The millis are
        // midnight in the device's default time zone.
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(it.take(10))?.time }.getOrNull()
    }

    /** Imports every line with a brand and a category; an entered balance needs a valid due date. */
    fun executeImport() {
        val items = _uiState.value.detailItems
        // Lines whose brand or category is still 0 are skipped without an error.
        val valid = items.indices.filter { items[it].brandId > 0 && items[it].categoryId > 0 }.toSet()
        // A missing manualBalance counts as 0, so only an unpaired line with a positive typed
        // balance needs a due date.
        val withBalance = valid.filter { items[it].pairedWith == null && (items[it].manualBalance ?: 0.0) > 0 }
        // A blank date is checked first so it gets its own message before the format check.
        if (withBalance.any { items[it].balanceDueDate.isNullOrBlank() }) {
            _uiState.update { it.copy(error = "请填写尾款的到期日") }
            return
        }
        if (withBalance.any { parseDateToMillis(items[it].balanceDueDate) == null }) {
            _uiState.update { it.copy(error = "请输入有效的尾款到期日 (yyyy-MM-dd)") }
            return
        }
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val imported = Ref.IntRef()
            val merged = Ref.IntRef()
            // Any exception inside withTransaction rolls back every write, so a failed import
            // leaves the database untouched. The counters are filled inside executeImportItems and
            // read only after it returns.
            runCatching { app.database.withTransaction { executeImportItems(items, valid, mutableSetOf(), imported, merged) } }
                .onSuccess { _uiState.update { it.copy(step = ImportStep.DONE, isLoading = false, importedCount = imported.element, mergedCount = merged.element) } }
                .onFailure { e -> _uiState.update { it.copy(isLoading = false, error = "导入失败: ${e.message}") } }
        }
    }

    companion object {
        /**
         * Lines per page, used by pageCount.
         */
        const val PAGE_SIZE = 20
    }
}

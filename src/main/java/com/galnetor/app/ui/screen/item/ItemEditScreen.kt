/*
 * A form for creating or editing an item, backed by ItemEditViewModel. The screen collects the
 * form state and the option lists (brands, categories, styles, seasons, locations, sources). When
 * itemId changes, it either loads that item or starts a new one with a status parsed from
 * defaultStatus. Every field edit goes through viewModel.update with a copy of the state. Picked
 * images are copied with ImageFileHelper on a coroutine, and the returned path is stored in the
 * state. Save runs viewModel.save and calls onSaved only on success. Delete opens a confirmation
 * dialog whose confirm button is DeleteConfirmContent. priorityLabel and Chips are helpers here;
 * ItemDetailScreen also uses priorityLabel.
 */
package com.galnetor.app.ui.screen.item

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.R
import com.galnetor.app.data.file.ImageFileHelper
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.data.local.entity.ItemPriority
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.screen.common.OptionDropdown
import com.galnetor.app.ui.screen.common.StoredImage
import com.galnetor.app.ui.theme.skin.icon.IconKey
import kotlinx.coroutines.launch

/**
 * The when is exhaustive over ItemPriority, so a new priority will not compile until it gets a
 * resource here.
 */
@Composable
internal fun priorityLabel(priority: ItemPriority): String = stringResource(
    when (priority) {
        ItemPriority.HIGH -> R.string.priority_high
        ItemPriority.MEDIUM -> R.string.priority_medium
        ItemPriority.LOW -> R.string.priority_low
    }
)

/**
 * Chips keeps no state. The caller's predicate decides which chips look selected, and a click
 * hands back the option. That lets one helper serve single choice by equality (status, priority)
 * and multiple choice by membership (seasons). FlowRow wraps chips onto new lines and needs the
 * ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> Chips(label: String, options: List<T>, isSelected: (T) -> Boolean, text: @Composable (T) -> String, onClick: (T) -> Unit) {
    Text(label, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.labelLarge)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // text is a composable lambda so callers can pass resource-based labels such as
        // statusLabel.
        options.forEach { FilterChip(selected = isSelected(it), onClick = { onClick(it) }, label = { Text(text(it)) }) }
    }
}

/** Create ([itemId] null) or edit an item; a new item starts with [defaultStatus] when one is given. */
@Composable
fun ItemEditScreen(itemId: Long?, defaultStatus: String?, onBack: () -> Unit, onSaved: () -> Unit = onBack) {
    val viewModel: ItemEditViewModel = viewModel()
    val state by viewModel.uiState.collectAsState()
    // These lists start empty, so the dropdowns and chips have no options until the first
    // emission.
    val brands by viewModel.brands.collectAsState(emptyList())
    val categories by viewModel.categories.collectAsState(emptyList())
    val styles by viewModel.styles.collectAsState(emptyList())
    val seasons by viewModel.seasons.collectAsState(emptyList())
    val locations by viewModel.locations.collectAsState(emptyList())
    val sources by viewModel.sources.collectAsState(emptyList())
    // Coroutines launched here are cancelled when the screen leaves composition, including image
    // copies and saves still in progress.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Both flags are plain remembered state. showError holds only image-picking failures;
    // state.error comes from the view model.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf<String?>(null) }

    // Runs on first composition and whenever itemId changes. For a new item, defaultStatus must
    // match an enum name exactly: "WISHED" gives ItemStatus.WISHED, while "wished", null or an
    // unknown name gives null.
    LaunchedEffect(itemId) {
        if (itemId != null) loadItemInScope(viewModel, itemId)
        else viewModel.startNew(ItemStatus.entries.firstOrNull { it.name == defaultStatus })
    }
    // The picker returns a null uri when the user cancels, and then nothing happens. runCatching
    // turns any exception thrown by the copy into the local error message, and the copied file's
    // path replaces imageUrl.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch {
            runCatching { ImageFileHelper.copyToInternalStorage(context, uri) }
                .onSuccess { path -> viewModel.update { it.copy(imageUrl = path) } }
                .onFailure { showError.value = "图片读取失败" }
        }
    }
    // Same flow as the photo picker, but the path goes to sizeChartImageUrl. Both pickers share
    // one error message.
    val sizeChartPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch {
            runCatching { ImageFileHelper.copyToInternalStorage(context, uri) }
                .onSuccess { path -> viewModel.update { it.copy(sizeChartImageUrl = path) } }
                .onFailure { showError.value = "图片读取失败" }
        }
    }
    // One request limits both pickers to images, excluding video.
    val imageOnly = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)

    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = { Text(if (itemId == null) "添加服饰" else "编辑服饰") },
                navigationIcon = { ActionIcon(IconKey.Back, "返回", onBack) },
                actions = {
                    if (itemId != null) ActionIcon(IconKey.Delete, stringResource(R.string.delete), { showDeleteDialog.value = true })
                    ActionIcon(IconKey.Save, stringResource(R.string.save), {
                        // save is awaited on the screen's scope, and onSaved runs only if the
                        // result succeeds. The icon is disabled while state.isSaving is true, so
                        // repeated taps cannot start a second save.
                        scope.launch { viewModel.save().onSuccess { onSaved() } }
                    }, enabled = !state.isSaving)
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            (state.error ?: showError.value)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Every field edit replaces the state through update and copy, changing only the one
            // property.
            OutlinedTextField(state.name, { v -> viewModel.update { it.copy(name = v) } }, Modifier.fillMaxWidth(), label = { Text("名称") }, singleLine = true)
            // OptionDropdown takes (value, label) pairs; brands, categories and locations are
            // keyed by id.
            OptionDropdown("品牌", brands.map { it.id to it.name }, state.brandId, { v -> viewModel.update { it.copy(brandId = v) } })
            OptionDropdown(
                "类型",
                categories.map { it.id to "${it.name}（${if (it.group == CategoryGroup.CLOTHING) "服装" else "配饰"}）" },
                state.categoryId,
                { v -> viewModel.update { it.copy(categoryId = v) } }
            )
            // Status and priority are single choice: a chip is selected when it equals the current
            // value, and a click replaces that value.
            Chips("状态", ItemStatus.entries, { it == state.status }, { statusLabel(it) }) { v -> viewModel.update { it.copy(status = v) } }
            Chips("优先级", ItemPriority.entries, { it == state.priority }, { priorityLabel(it) }) { v -> viewModel.update { it.copy(priority = v) } }
            // Seasons are multiple choice: a chip is selected when its name is in state.seasons,
            // and a click goes to toggleSeason.
            Chips("季节", seasons.map { it.name }, { it in state.seasons }, { it }, viewModel::toggleSeason)
            // Styles and sources use the name as both value and label, so the state stores the
            // name string rather than an id. allowNone lets the field be left unset.
            OptionDropdown("风格", styles.map { it.name to it.name }, state.style, { v -> viewModel.update { it.copy(style = v) } }, allowNone = true)
            // Colors are free text; splitting them on commas is left to the view model.
            OutlinedTextField(state.colors, { v -> viewModel.update { it.copy(colors = v) } }, Modifier.fillMaxWidth(), label = { Text("颜色（用逗号分隔）") })
            OutlinedTextField(state.size, { v -> viewModel.update { it.copy(size = v) } }, Modifier.fillMaxWidth(), label = { Text("尺码") }, singleLine = true)
            OptionDropdown("位置", locations.map { it.id to it.name }, state.locationId, { v -> viewModel.update { it.copy(locationId = v) } }, allowNone = true)
            OptionDropdown("来源", sources.map { it.name to it.name }, state.source, { v -> viewModel.update { it.copy(source = v) } }, allowNone = true)
            OutlinedTextField(state.description, { v -> viewModel.update { it.copy(description = v) } }, Modifier.fillMaxWidth(), label = { Text("描述") })
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Column {
                    // A preview appears only once a path is set, and the button text switches from
                    // choose to replace.
                    state.imageUrl?.let { StoredImage(it, "图片", Modifier.size(96.dp).clip(RoundedCornerShape(8.dp))) }
                    OutlinedButton(onClick = { imagePicker.launch(imageOnly) }) { Text(if (state.imageUrl == null) "选择图片" else "更换图片") }
                }
                Column {
                    state.sizeChartImageUrl?.let { StoredImage(it, "尺码表", Modifier.size(96.dp).clip(RoundedCornerShape(8.dp))) }
                    OutlinedButton(onClick = { sizeChartPicker.launch(imageOnly) }) { Text("尺码表") }
                }
            }
        }
    }

    // The dialog sits outside the Scaffold and draws over it while the flag is true. Only the
    // delete icon sets the flag, and that icon exists only when editing an existing item.
    if (showDeleteDialog.value) {
        // Dismissing or cancelling just clears the flag. The confirm button is built by
        // DeleteConfirmContent, which receives the scope, the view model, onBack and both state
        // holders.
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("删除服饰") },
            text = { Text("确定删除「${state.name}」吗？其价格和付款记录也会一并删除。") },
            confirmButton = { DeleteConfirmContent(scope, viewModel, onBack, showDeleteDialog, showError) },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

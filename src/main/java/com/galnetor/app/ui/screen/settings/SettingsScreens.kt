/*
 * Compose screens of the settings area: the hub with display preferences, the attribute hub, brand
 * and category editors, four plain name lists, skin choice, and backup and restore. SettingsPage
 * gives most of them the same scaffold, with a back button and an add button only when the
 * matching callback is given. Preference screens read and write the app preferences directly and
 * recompose from their collected flows. The list editors keep dialog state in their view models
 * or, for the name lists, in remembered local state, and hand saves and deletes to those view
 * models; deletes and restore go through a ConfirmDialog.
 */
package com.galnetor.app.ui.screen.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.ConfirmDialog
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.screen.common.StoredImage
import com.galnetor.app.ui.theme.SkinType
import com.galnetor.app.ui.theme.skinConfigFor
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import kotlinx.coroutines.launch
import com.galnetor.app.ui.theme.skin.animation.SkinClickableCard

/**
 * A full-width tappable card with a trailing arrow; the title takes all free width.
 */
@Composable
private fun SettingsRow(title: String, onClick: () -> Unit) {
    SkinClickableCard(onClick, Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f))
            SkinIcon(IconKey.KeyboardArrowRight)
        }
    }
}

@Composable
private fun SettingsPage(title: String, onBack: (() -> Unit)?, fab: (() -> Unit)? = null, content: @Composable () -> Unit) {
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { GradientTopAppBar(title = { Text(title) }, navigationIcon = { if (onBack != null) BrandManageBackButtonContent(onBack) }) },
        floatingActionButton = {
            if (fab != null) FloatingActionButton(onClick = fab, modifier = Modifier.semantics { contentDescription = "添加" }) { SkinIcon(IconKey.Add) }
        }
    ) { padding -> Box(Modifier.padding(padding).fillMaxSize()) { content() } }
}

/** The settings hub, with the switches for the preferences the lists read. */
@Composable
fun SettingsScreen(
    onNavigateToAttributeManage: () -> Unit,
    onNavigateToBackupRestore: () -> Unit,
    onNavigateToTaobaoImport: () -> Unit,
    onNavigateToThemeSelect: () -> Unit
) {
    // Preferences come straight from the application, not through a view model. Both values are
    // flows, so the switch and the chips redraw when the stored values change.
    val prefs = LocalContext.current.lolitaApp.preferences
    val showPrice by prefs.showTotalPrice.collectAsState()
    val columns by prefs.columnsPerRow.collectAsState()
    // No back callback, since this is the top of the settings area.
    SettingsPage(stringResource(R.string.nav_settings), null) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SettingsRow("属性管理", onNavigateToAttributeManage)
            SettingsRow("主题皮肤", onNavigateToThemeSelect)
            SettingsRow(stringResource(R.string.settings_backup) + " / " + stringResource(R.string.settings_restore), onNavigateToBackupRestore)
            SettingsRow("导入网店订单", onNavigateToTaobaoImport)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("显示价格", Modifier.weight(1f))
                // The switch writes straight to preferences, and its checked state comes back
                // through the collected flow.
                Switch(showPrice, prefs::setShowTotalPrice)
            }
            // Chips for 1, 2 and 3 columns. The chip equal to the stored value is selected, so a
            // stored value outside 1..3 selects none.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("服饰列表每行", Modifier.weight(1f))
                (1..3).forEach { n -> FilterChip(columns == n, { prefs.setColumnsPerRow(n) }, { Text("$n 列") }, Modifier.padding(start = 4.dp)) }
            }
        }
    }
}

/** A hub of the six attribute lists. */
@Composable
fun AttributeManageScreen(
    onBack: () -> Unit,
    onBrandManage: () -> Unit,
    onCategoryManage: () -> Unit,
    onStyleManage: () -> Unit,
    onSeasonManage: () -> Unit,
    onLocationManage: () -> Unit,
    onSourceManage: () -> Unit
) {
    // Each row only forwards to its navigation callback.
    SettingsPage("属性管理", onBack) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SettingsRow(stringResource(R.string.settings_manage_brand), onBrandManage)
            SettingsRow(stringResource(R.string.settings_manage_category), onCategoryManage)
            SettingsRow("风格管理", onStyleManage)
            SettingsRow("季节管理", onSeasonManage)
            SettingsRow("位置管理", onLocationManage)
            SettingsRow("来源管理", onSourceManage)
        }
    }
}

@Composable
internal fun BrandCard(brand: Brand, onEdit: () -> Unit, onDelete: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A 40 dp circle shows the logo when logoUrl has text, and otherwise the name's first
            // character on primaryContainer. An empty name leaves the circle blank.
            Box(Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
                if (brand.logoUrl.isNullOrEmpty()) Text(brand.name.take(1)) else StoredImage(brand.logoUrl, brand.name, Modifier.fillMaxSize())
            }
            Text(brand.name, Modifier.weight(1f).padding(horizontal = 12.dp))
            // Preset brands get a small label but keep the same edit and delete actions.
            if (brand.isPreset) Text("预设", style = MaterialTheme.typography.labelSmall)
            ActionIcon(IconKey.Edit, stringResource(R.string.edit), onEdit)
            ActionIcon(IconKey.Delete, stringResource(R.string.delete), onDelete)
        }
    }
}

@Composable
private fun BrandDialog(brand: Brand?, error: String?, onSave: (String, String?) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember has no key, so these values are taken from brand when the dialog first enters
    // composition.
    var name by remember { mutableStateOf(brand?.name.orEmpty()) }
    // Kept as MutableState and passed as that state to the copy helpers and the button content.
    val logoUrl = remember { mutableStateOf(brand?.logoUrl) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch {
            // A cancelled pick gives null and does nothing. The copy runs in a coroutine, and any
            // exception it throws is caught and dropped.
            runCatching { if (brand == null) context.copyAddBrandDialogPhoto(uri, logoUrl) else context.copyEditBrandDialogPhoto(uri, logoUrl) }
        }
    }
    // Save passes the typed name and the current logo to onSave. The dialog stays until the
    // caller's state stops showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (brand == null) "添加品牌" else "编辑品牌") },
        text = {
            Column {
                OutlinedTextField(name, { name = it }, label = { Text("品牌名称") }, singleLine = true)
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                OutlinedButton(onClick = { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                    if (brand == null) AddBrandDialogOutlinedButtonContent(logoUrl) else EditBrandDialogOutlinedButtonContent(logoUrl)
                }
            }
        },
        confirmButton = { TextButton(onClick = { onSave(name, logoUrl.value) }) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

/** Brands with their logos: add, edit (name, logo), delete (asked first). */
@Composable
fun BrandManageScreen(onBack: () -> Unit) {
    val viewModel: BrandManageViewModel = viewModel()
    val state by viewModel.uiState.collectAsState()
    // The add button calls the view model's showAddDialog.
    SettingsPage(stringResource(R.string.settings_manage_brand), onBack, viewModel::showAddDialog) {
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Rows are built by index over state.brands, and the key lambda's result is asserted
            // non-null with !!.
            items(
                count = state.brands.size,
                key = { BrandItemKeyLambda({ it.id }, state.brands)(it)!! },
                contentType = BrandItemContentTypeLambda(BrandItemNullContentType, state.brands)
            ) { index -> BrandManageBrandItemContent(state.brands, viewModel, index) }
        }
    }
    // One dialog serves add and edit: a null editingBrand means add.
    if (state.showAddDialog || state.editingBrand != null) {
        BrandDialog(state.editingBrand, state.errorMessage, viewModel::saveBrand, viewModel::dismissDialogs)
    }
    // Confirm only calls deleteBrand; the dialog stays until the view model clears
    // showDeleteConfirm.
    state.showDeleteConfirm?.let { brand ->
        ConfirmDialog("删除品牌", "确定删除品牌「${brand.name}」吗？", { viewModel.deleteBrand(brand) }, viewModel::dismissDialogs)
    }
}

@Composable
internal fun CategoryCard(category: Category, onEdit: () -> Unit, onDelete: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(category.name, Modifier.weight(1f).padding(horizontal = 8.dp))
            ActionIcon(IconKey.Edit, stringResource(R.string.edit), onEdit)
            ActionIcon(IconKey.Delete, stringResource(R.string.delete), onDelete)
        }
    }
}

/**
 * Any group other than CLOTHING is labelled as accessories.
 */
private fun groupLabel(group: CategoryGroup) = if (group == CategoryGroup.CLOTHING) "服装" else "配饰"

/** Categories grouped into clothing and accessories: add, edit (name, group), delete (asked first). */
@Composable
fun CategoryManageScreen(onBack: () -> Unit) {
    val viewModel: CategoryManageViewModel = viewModel()
    val state by viewModel.uiState.collectAsState()
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { GradientTopAppBar(title = { Text(stringResource(R.string.settings_manage_category)) }, navigationIcon = { CategoryManageBackButton(onBack)() }) },
        floatingActionButton = {
            FloatingActionButton(onClick = viewModel::showAddDialog, modifier = Modifier.semantics { contentDescription = "添加" }) { SkinIcon(IconKey.Add) }
        }
    ) { padding ->
        LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // For each group in enum order, a header item keyed by the group itself comes first,
            // then that group's categories, so an empty group still shows its header.
            CategoryGroup.entries.forEach { group ->
                val list = state.categories.filter { it.group == group }
                item(key = group) { Text(groupLabel(group), style = MaterialTheme.typography.titleMedium) }
                items(
                    count = list.size,
                    key = ItemKey({ (it as Category).id }, list),
                    contentType = ItemContentType(NullItemContentType, list)
                ) { index -> CategoryItemContent(list, viewModel)(this, index) }
            }
        }
    }
    if (state.showAddDialog || state.editingCategory != null) {
        val editing = state.editingCategory
        // Keyed on editing, so switching to another category resets the fields. A new category
        // starts with an empty name in CLOTHING.
        var name by remember(editing) { mutableStateOf(editing?.name.orEmpty()) }
        var group by remember(editing) { mutableStateOf(editing?.group ?: CategoryGroup.CLOTHING) }
        // Save sends the name and group to the view model; closing is left to its state.
        AlertDialog(
            onDismissRequest = viewModel::dismissDialogs,
            title = { Text(if (editing == null) "添加类型" else "编辑类型") },
            text = {
                Column {
                    OutlinedTextField(name, { name = it }, label = { Text("类型名称") }, singleLine = true)
                    // The chips act as a single choice: selecting one replaces group.
                    Row { CategoryGroup.entries.forEach { g -> FilterChip(group == g, { group = g }, { Text(groupLabel(g)) }, Modifier.padding(end = 6.dp)) } }
                    state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = { TextButton(onClick = { viewModel.saveCategory(name, group) }) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton(onClick = viewModel::dismissDialogs) { Text(stringResource(R.string.cancel)) } }
        )
    }
    state.showDeleteConfirm?.let { category ->
        ConfirmDialog("删除类型", "确定删除类型「${category.name}」吗？", { viewModel.deleteCategory(category) }, viewModel::dismissDialogs)
    }
}

@Composable
private fun NamedListScreen(kind: AttributeKind, onBack: () -> Unit) {
    // key = kind.name gives each kind its own view model in the same store, so for example the
    // style list and the season list don't share entries.
    val viewModel: AttributeListViewModel = viewModel(key = kind.name)
    // Reloads only when kind changes.
    LaunchedEffect(kind) { viewModel.load(kind) }
    val entries by viewModel.entries.collectAsState()
    val error by viewModel.error.collectAsState()
    var editing by remember { mutableStateOf<NamedEntry?>(null) }
    var toDelete by remember { mutableStateOf<NamedEntry?>(null) }
    // The add button opens the dialog with id 0 and an empty name; id 0 is what marks an add
    // below.
    SettingsPage("${kind.title}管理", onBack, { editing = NamedEntry(0, "") }) {
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(entries, key = { it.id }) { entry ->
                Card(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(entry.name, Modifier.weight(1f).padding(horizontal = 8.dp))
                        ActionIcon(IconKey.Edit, stringResource(R.string.edit), { editing = entry })
                        ActionIcon(IconKey.Delete, stringResource(R.string.delete), { toDelete = entry })
                    }
                }
            }
        }
    }
    // remember(entry) resets the text whenever a different entry is edited.
    editing?.let { entry ->
        var name by remember(entry) { mutableStateOf(entry.name) }
        // Save closes the dialog only when viewModel.save returns true. Otherwise the dialog stays
        // open and shows the view model's error.
        AlertDialog(
            onDismissRequest = { editing = null },
            title = { Text(if (entry.id == 0L) "添加${kind.title}" else "重命名") },
            text = {
                Column {
                    OutlinedTextField(name, { name = it }, label = { Text("${kind.title}名称") }, singleLine = true)
                    error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = { TextButton(onClick = { if (viewModel.save(entry.id, name)) editing = null }) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton(onClick = { editing = null }) { Text(stringResource(R.string.cancel)) } }
        )
    }
    // Confirm deletes and clears toDelete in the same click.
    toDelete?.let { entry ->
        ConfirmDialog("删除${kind.title}", "确定删除「${entry.name}」吗？", { viewModel.delete(entry); toDelete = null }, { toDelete = null })
    }
}

@Composable
fun StyleManageScreen(onBack: () -> Unit) = NamedListScreen(AttributeKind.STYLE, onBack)

@Composable
fun SeasonManageScreen(onBack: () -> Unit) = NamedListScreen(AttributeKind.SEASON, onBack)

@Composable
fun LocationManageScreen(onBack: () -> Unit) = NamedListScreen(AttributeKind.LOCATION, onBack)

@Composable
fun SourceManageScreen(onBack: () -> Unit) = NamedListScreen(AttributeKind.SOURCE, onBack)

/**
 * Every SkinType needs an entry here, because getValue below throws NoSuchElementException for a
 * missing one.
 */
private val SKIN_NAMES = mapOf(
    SkinType.DEFAULT to "甜美", SkinType.GOTHIC to "哥特", SkinType.CHINESE to "国风", SkinType.CLASSIC to "古典", SkinType.NAVY to "海军"
)

/** The five skins with a colour swatch; choosing one stores it and restyles the app at once. */
@Composable
fun ThemeSelectScreen(onBack: () -> Unit) {
    val prefs = LocalContext.current.lolitaApp.preferences
    val current by prefs.skinType.collectAsState()
    SettingsPage("主题皮肤", onBack) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SkinType.entries.forEach { type ->
                val scheme = remember(type) { skinConfigFor(type).colorScheme }
                // A tap stores the skin, and the check mark moves through the collected skinType
                // flow.
                Card(Modifier.fillMaxWidth().clickable { prefs.setSkinType(type) }) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Swatch of three circles: the skin's primary, secondary and background
                        // colours.
                        listOf(scheme.primary, scheme.secondary, scheme.background).forEach {
                            Box(Modifier.size(24.dp).clip(CircleShape).background(it))
                        }
                        Text(SKIN_NAMES.getValue(type), Modifier.weight(1f).padding(horizontal = 12.dp))
                        if (type == current) SkinIcon(IconKey.CheckCircle)
                    }
                }
            }
        }
    }
}

/** Backs up everything to a file the user creates, or restores from one after a confirmation. */
@Composable
fun BackupRestoreScreen(onBack: () -> Unit) {
    val viewModel: BackupRestoreViewModel = viewModel()
    val message by viewModel.message.collectAsState()
    var pendingRestore by remember { mutableStateOf<android.net.Uri?>(null) }
    // A cancelled save dialog gives null and starts no backup; a chosen uri goes straight to
    // backup.
    val create = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri -> uri?.let(viewModel::backup) }
    // The pick only stages a restore. A cancelled pick sets null, which shows no dialog.
    val open = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> pendingRestore = uri }
    SettingsPage(stringResource(R.string.settings_backup) + " / " + stringResource(R.string.settings_restore), onBack) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The string is only the suggested file name; the user can change it in the system
            // dialog.
            Button(onClick = { create.launch("wardrobe-backup.json") }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.settings_backup)) }
            OutlinedButton(onClick = { open.launch(arrayOf("application/json", "*/*")) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.settings_restore)) }
            // The view model's latest message, shown while it is not null.
            message?.let { Text(it) }
        }
    }
    // Restore runs only after confirmation, and both buttons clear the staged uri.
    pendingRestore?.let { uri ->
        ConfirmDialog("恢复数据", "恢复会替换当前的全部数据，确定继续吗？", { viewModel.restore(uri); pendingRestore = null }, { pendingRestore = null })
    }
}

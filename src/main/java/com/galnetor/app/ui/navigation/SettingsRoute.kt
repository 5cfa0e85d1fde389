package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.SettingsScreen

// Settings route with navigation to its sub-settings screens
/** Called by the navigation host each time this destination is composed; the entry is not read. */
internal fun SettingsRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Each callback pushes its sub-screen on top of settings, so Back returns here.
    SettingsScreen(
        onNavigateToAttributeManage = {
            navController.navigate(Screen.AttributeManage.route)
        },
        onNavigateToBackupRestore = {
            navController.navigate(Screen.BackupRestore.route)
        },
        onNavigateToTaobaoImport = {
            navController.navigate(Screen.TaobaoImport.route)
        },
        onNavigateToThemeSelect = {
            navController.navigate(Screen.ThemeSelect.route)
        },
    )
}

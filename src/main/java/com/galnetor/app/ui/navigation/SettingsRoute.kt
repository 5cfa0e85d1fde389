package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.SettingsScreen
import kotlin.jvm.functions.Function4

// Settings route with navigation to its sub-settings screens
class SettingsRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Called by the navigation host each time this destination is composed. The scope, entry,
     * composer and int are not read here.
     */
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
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

}

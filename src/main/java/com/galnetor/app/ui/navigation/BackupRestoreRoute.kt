package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.BackupRestoreScreen

/**
 * ── 备份与恢复 ──
 */
internal fun BackupRestoreRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Back pops this entry and returns to the screen that opened it. This route offers no
    // other navigation.
    BackupRestoreScreen(onBack = { navController.popBackStack() })
}

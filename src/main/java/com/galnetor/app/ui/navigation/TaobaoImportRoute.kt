package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.import_.TaobaoImportScreen

/**
 * ── 淘宝导入 ──
 */
internal fun TaobaoImportRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Finishing an import pops this entry exactly like back, so the user lands on the screen
    // that opened the import.
    TaobaoImportScreen(
        onBack = { navController.popBackStack() },
        onImport = {
            navController.popBackStack()
        }
    )
}

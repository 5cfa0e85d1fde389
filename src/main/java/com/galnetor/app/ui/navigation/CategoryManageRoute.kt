package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.CategoryManageScreen
import kotlin.jvm.functions.Function4

// Category manage
class CategoryManageRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Back pops only this entry, so the calling screen shows again. Nothing is handed back to
        // it.
        CategoryManageScreen(onBack = { navController.popBackStack() })
    }

}

package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.LocationManageScreen
import kotlin.jvm.functions.Function4

// Location manage
private class LocationManageRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // This class is private to its file, so nothing outside it can construct it. Back pops
        // this entry alone.
        LocationManageScreen(onBack = { navController.popBackStack() })
    }

}

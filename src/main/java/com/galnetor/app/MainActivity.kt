/*
 * Hosts the Compose UI. MainActivity asks for notification permission on a fresh start, sets
 * LolitaApp as its content, and keeps the NavHostController that LolitaApp hands back. LolitaApp
 * reads the stored skin as state and wraps everything in LolitaTheme. After each route change it
 * marks a navigation as in progress for the skin's navigation duration and passes that flag to the
 * nav host. The bottom bar appears only when the current route is one of the Tab routes, and tab
 * clicks navigate with saved and restored back-stack state.
 */
package com.galnetor.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.galnetor.app.ui.navigation.LolitaNavHostContent
import com.galnetor.app.ui.navigation.Screen
import com.galnetor.app.ui.theme.LolitaSkin
import com.galnetor.app.ui.theme.LolitaTheme
import com.galnetor.app.ui.theme.skin.animation.SkinTransitionOverlay
import com.galnetor.app.ui.theme.skin.icon.NavigationIcons
import kotlinx.coroutines.delay

/** The five top-level tabs of the bottom bar. */
private enum class Tab(val route: String, val label: Int, val icon: @Composable (NavigationIcons) -> Unit) {
    /**
     * The order of the entries is the order of the bar items; each route is matched against the
     * current destination both to show the bar and to pick the selected tab.
     */
    HOME(Screen.ItemList.route, R.string.nav_items, { it.Home() }),
    OUTFIT(Screen.OutfitLogList.route, R.string.nav_outfits, { it.Outfit() }),
    WISHLIST(Screen.Wishlist.route, R.string.wished, { it.Wishlist() }),
    STATS(Screen.Stats.route, R.string.nav_stats, { it.Stats() }),
    SETTINGS(Screen.Settings.route, R.string.nav_settings, { it.Settings() })
}

class MainActivity : ComponentActivity() {
    /** The app's navigation, once composed. */
    internal lateinit var navController: NavHostController

    /** Payment reminders need this on Android 13+; the app goes on whatever the answer. */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked only on a fresh start, so a rotation or a process restore does not prompt again;
        // below Android 13 this permission is not requested at runtime.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        // The callback runs on every composition of LolitaApp, so navController holds the
        // controller currently composed; because it is lateinit, reading it before the first
        // composition throws.
        setContent { LolitaApp { navController = it } }
    }
}

/** The app shell: the stored skin, a bottom bar on the top-level tabs, and the navigation host. */
@Composable
fun LolitaApp(onNavController: (NavHostController) -> Unit = {}) {
    // Collected as state, so changing the skin in settings recomposes the whole shell with the new
    // theme.
    val skinType by LocalContext.current.lolitaApp.preferences.skinType.collectAsState()
    LolitaTheme(skinType) {
        val skin = LolitaSkin.current
        val navController = rememberNavController()
        // Called during every composition; rememberNavController keeps one controller, so the same
        // instance is handed over each time.
        onNavController(navController)
        val entry by navController.currentBackStackEntryAsState()
        val route = entry?.destination?.route
        var isNavigating by remember { mutableStateOf(false) }
        // Restarts on each route change. The flag stays true for the skin's navigation duration
        // (for example 300 ms) and then drops. A new route within that window cancels the running
        // delay and starts it again. A null route, before the graph sets a destination, leaves the
        // flag as it is.
        LaunchedEffect(route) {
            if (route == null) return@LaunchedEffect
            isNavigating = true
            delay(skin.animations.navigation.durationMs.toLong())
            isNavigating = false
        }
        Box {
            Scaffold(
                containerColor = skin.colorScheme.background,
                bottomBar = { LolitaBottomBar(route, navController) }
            ) { padding ->
                LolitaNavHostContent(padding, navController, skin.animations.navigation, isNavigating, skin)
            }
            // Drawn after the Scaffold inside the Box, so it sits above all content; it gets the
            // current skinType.
            SkinTransitionOverlay(skinType)
        }
    }
}

/** The tabs, on top-level routes only; a tab's selection animates with the skin's tabSwitchAnimation. */
@Composable
internal fun LolitaBottomBar(route: String?, navController: NavHostController) {
    // Non-tab routes, and the null route before the first destination, get no bar at all rather
    // than an empty one.
    if (Tab.entries.none { it.route == route }) return
    val skin = LolitaSkin.current
    val tabSwitch = skin.animations.tabSwitchAnimation
    NavigationBar(containerColor = Color.Transparent) {
        Tab.entries.forEach { tab ->
            val selected = tab.route == route
            // Each tab animates its own progress between 0 and 1 with a spec taken from the skin,
            // so a skin change alters the motion without any code here.
            val progress by animateFloatAsState(if (selected) 1f else 0f, tabSwitch.animationSpec, label = "tabSwitch")
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(tab.route) {
                        // Popping to the start destination with saveState, together with
                        // launchSingleTop and restoreState, keeps one back stack per tab.
                        // Switching away and back returns to where that tab was, and tapping the
                        // current tab does not stack a copy.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    Box(contentAlignment = Alignment.Center) {
                        // The indicator is optional per skin and is drawn under the icon only for
                        // the selected tab. The icon's modifier is a function of progress, so
                        // halfway through a switch it receives 0.5.
                        if (selected) tabSwitch.selectedIndicator?.invoke()
                        Box(tabSwitch.modifier(progress)) { tab.icon(skin.icons.navigation) }
                    }
                },
                label = { Text(stringResource(tab.label)) }
            )
        }
    }
}

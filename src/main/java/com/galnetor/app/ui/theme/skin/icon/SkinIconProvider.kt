package com.galnetor.app.ui.theme.skin.icon

/** One skin's five icon sets. */
interface SkinIconProvider {
    val navigation: NavigationIcons
    val action: ActionIcons
    val content: ContentIcons
    val arrow: ArrowIcons
    val status: StatusIcons
}

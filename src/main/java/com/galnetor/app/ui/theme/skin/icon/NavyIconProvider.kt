package com.galnetor.app.ui.theme.skin.icon

/**
 * Navy Skin's icon provider.
 */
class NavyIconProvider : BaseSkinIconProvider() {
    /**
     * Each icon set is built once, when this provider is created, and then reused.
     */
    override val navigation: NavigationIcons = NavyNavigationIcons()
    override val action: ActionIcons = NavyActionIcons()
    override val content: ContentIcons = NavyContentIcons()
    override val arrow: ArrowIcons = NavyArrowIcons()
    override val status: StatusIcons = NavyStatusIcons()
}

class NavyNavigationIcons : BaseNavigationIcons()

class NavyStatusIcons : BaseStatusIcons()

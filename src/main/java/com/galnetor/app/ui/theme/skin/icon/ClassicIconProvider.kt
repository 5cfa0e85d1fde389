package com.galnetor.app.ui.theme.skin.icon

/**
 * Classic (优雅蕾丝) theme icon provider
 */
class ClassicIconProvider : BaseSkinIconProvider() {
    /**
     * Each icon group is created once per provider instance and reused on every read.
     */
    override val navigation: NavigationIcons = ClassicNavigationIcons()
    override val action: ActionIcons = ClassicActionIcons()
    override val content: ContentIcons = ClassicContentIcons()
    override val arrow: ArrowIcons = ClassicArrowIcons()
    override val status: StatusIcons = ClassicStatusIcons()
}

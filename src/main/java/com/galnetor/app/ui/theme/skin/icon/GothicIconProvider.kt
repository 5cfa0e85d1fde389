package com.galnetor.app.ui.theme.skin.icon

/**
 * 哥特 Icon Provider
 * 设计语言：尖锐箭头、荆棘纹章装饰、暗黑装饰边框
 */
class GothicIconProvider : BaseSkinIconProvider() {
    /**
     * Each category is created once per provider, when the provider is constructed.
     */
    override val navigation: NavigationIcons = GothicNavigationIcons()
    override val action: ActionIcons = GothicActionIcons()
    override val content: ContentIcons = GothicContentIcons()
    override val arrow: ArrowIcons = GothicArrowIcons()
    override val status: StatusIcons = GothicStatusIcons()
}

package com.galnetor.app.ui.screen.calendar

// items 默认的 contentType：始终返回 null
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null type, so all share one type.
     */
    override fun invoke(item: Any?): Nothing? = null
}

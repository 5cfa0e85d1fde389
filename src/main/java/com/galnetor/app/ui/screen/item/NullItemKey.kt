/*
 * Function object that ignores its argument and always returns null.
 */
package com.galnetor.app.ui.screen.item

private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}

package com.galnetor.app.ui.screen.import_

/** Orders map entries by their string key. */
internal class ProceedToPrepareComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Unchecked cast: a non-entry argument throws ClassCastException.
        val matchedA = a as Map.Entry<String, List<*>>
        val matchedB = b as Map.Entry<String, List<*>>
        return compareValues(matchedA.key, matchedB.key)
    }
}

/*
 * Delegate for MMKVOwner properties that reads a value through decode by property name and caches
 * it, changing the cache only when encode reports success.
 */
package com.dramerex.android.extension

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKVProperty<V>(
    private val decode: (key: String) -> V,
    private val encode: (value: Pair<String, V>) -> Boolean
) : ReadWriteProperty<MMKVOwner, V> {

    private var cache: V? = null

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V {
        // A null decode result is never cached, so each later read calls decode again.
        return cache ?: decode(property.name).also { cache = it }
    }

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        val success = encode(property.name to value)
        if (success) {
            cache = value
        }
    }
}

/*
 * Stores and reads values in the default MMKV instance, picking the encode or decode overload from
 * the runtime type of the value or the default.
 */
package com.jallenia.base.util

import com.tencent.mmkv.MMKV

/** Typed values in MMKV; [get] answers in the type of its default. */
object MMKVUtil {
    private val kv: MMKV get() = MMKV.defaultMMKV()

    /**
     * Types other than Boolean, Int and Long are saved as their toString text, so a Double 2.5 is
     * stored as "2.5".
     */
    fun save(key: String, value: Any) {
        when (value) {
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    /**
     * If the string lookup returns null, def itself is returned.
     */
    operator fun get(key: String, def: Any): Any = when (def) {
        is Boolean -> kv.decodeBool(key, def)
        is Int -> kv.decodeInt(key, def)
        is Long -> kv.decodeLong(key, def)
        else -> kv.decodeString(key, def.toString()) ?: def
    }

    fun delete(key: String) = kv.removeValueForKey(key)
}

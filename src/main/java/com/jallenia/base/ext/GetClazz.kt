package com.jallenia.base.ext

import java.lang.reflect.ParameterizedType

/**
 * The class of the first type argument that [obj]'s class gives its generic superclass, e.g. the
 * view model class of `class MainActivity : AdBaseActivity<MainViewModel, …>`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getClazz(obj: Any): Class<T> {
    var type = obj.javaClass.genericSuperclass
    var cls: Class<*>? = obj.javaClass
    // This walks up until a superclass is generic, so deeper subclasses still resolve. Reaching a
    // class with no superclass throws.
    while (type !is ParameterizedType) {
        cls = cls?.superclass ?: throw IllegalArgumentException("${obj.javaClass} has no type argument")
        type = cls.genericSuperclass
    }
    val arg = type.actualTypeArguments[0]
    // A generic argument such as List<String> yields its raw class, List.
    return (if (arg is ParameterizedType) arg.rawType else arg) as Class<T>
}

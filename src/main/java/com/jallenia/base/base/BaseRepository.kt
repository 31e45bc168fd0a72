/*
 * Creates the DAO by reflection, using its no-argument constructor, on first access.
 */
package com.jallenia.base.base

import com.jallenia.base.ext.getClazz

open class BaseRepository<D : BaseDao> {

    protected val mDao: D by lazy {
        getClazz<D>(this).getDeclaredConstructor().newInstance()
    }
}

package com.jallenia.base.base

/** The data source a BaseRepository creates for itself (by its no-argument constructor). */
open class BaseDao

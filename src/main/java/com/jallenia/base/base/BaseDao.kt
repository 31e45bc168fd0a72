package com.jallenia.base.base

/**
 * Data access of a [BaseRepository]; the repository creates its dao reflectively, so a subclass
 * needs a public no-argument constructor.
 */
open class BaseDao

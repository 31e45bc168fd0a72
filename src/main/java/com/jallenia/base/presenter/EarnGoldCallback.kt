/*
 * Holds a callback that accepts an earn-gold result and does nothing.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean

internal val earnGoldCallback: (EarnGoldBean) -> Unit = { _ -> }

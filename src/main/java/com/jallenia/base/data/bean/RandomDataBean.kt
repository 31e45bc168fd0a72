package com.jallenia.base.data.bean

/** A random coin bubble of the home page: one class, kept in base.random.bean where RandomRequest makes it. */
typealias RandomDataBean = com.jallenia.base.random.bean.RandomDataBean

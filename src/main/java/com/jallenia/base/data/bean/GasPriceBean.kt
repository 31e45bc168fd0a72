package com.jallenia.base.data.bean

//油价列表
data class GasPriceBean(val list:List<GasBean>)

package com.jallenia.walke

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding

private val layouts = HashMap<Int, (DataBindingComponent?, View) -> ViewDataBinding>()

/** Hands DataBindingUtil the layouts given to [mapLayout] (it keeps one mapper of each class). */
private class LayoutMapper : DataBinderMapper() {
    override fun getDataBinder(c: DataBindingComponent?, view: View, id: Int) = layouts[id]?.invoke(c, view)
    override fun getDataBinder(c: DataBindingComponent?, views: Array<View>, id: Int): ViewDataBinding? = null
    override fun getLayoutId(tag: String?) = 0
    override fun convertBrIdToString(localId: Int): String? = null
}

/**
 * The app's mapper (com.jallenia.walke.DataBinderMapperImpl) compiles only once every binding it
 * lists exists; until then this hands DataBindingUtil one layout's entry, as that mapper does.
 */
fun mapLayout(layoutId: Int, binding: (DataBindingComponent?, View) -> ViewDataBinding) {
    layouts[layoutId] = binding
    val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
    (field.get(null) as MergedDataBinderMapper).addMapper(LayoutMapper())
}

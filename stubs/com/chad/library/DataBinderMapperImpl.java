// Stands in for BaseRecyclerViewAdapterHelper's data binder mapper
// (com.chad.library.DataBinderMapperImpl), which the served 3.0.14 does not ship although the app's
// mapper lists it among its dependencies. The library binds no layout of its own: an empty mapper
// (a merged mapper with no mappers).
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}

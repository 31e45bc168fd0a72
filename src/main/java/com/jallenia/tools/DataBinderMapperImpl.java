package com.jallenia.tools;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The tools library's mapper. Its screens set their layouts without data binding, so it holds no
 * layout (a merged mapper with no mappers) and leaves every one to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}

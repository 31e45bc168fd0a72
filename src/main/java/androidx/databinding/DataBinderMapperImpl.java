package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout: the app's own,
 * com.jallenia.walke.DataBinderMapperImpl, which in turn lists the libraries' mappers. It is
 * named, not referenced, so MergedDataBinderMapper loads it on the first layout it is asked for.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The package of the app module's generated mapper; it must follow any package rename.
    addMapper("com.jallenia.walke");
  }
}

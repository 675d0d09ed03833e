// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler generates per app
// (not in any served artifact; DataBindingUtil creates it): no layout of this app is inflated through androidx
// DataBindingUtil, so it merges only the adapters library's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}

// What the old data binding compiler generates beside the app (not in any served artifact): DataBindingUtil's
// static initialiser creates this class; it merges the app's mapper (which in turn depends on the adapters one).
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new britetec.com.xinghuo_daying.DataBinderMapperImpl());
  }
}

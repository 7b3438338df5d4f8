package androidx.databinding;

/** The app's root mapper: the app module's mapper and, through it, every module it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only data binding's own lookup in this package creates the root mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new com.jalrevio.app.DataBinderMapperImpl());
  }
}

package androidx.databinding;

// DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`: this class must exist in the app.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers this app module's mapper so layouts from this package can be bound.
    addMapper(new com.cd.ydcd.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/** The app-level mapper the data binding compiler would generate; DataBindingUtil instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elrino.glorci.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates at start-up. It hands layout lookups to the app's own
 * mapper, which in turn brings in the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evroto.collegewellnessprogram.DataBinderMapperImpl());
  }
}

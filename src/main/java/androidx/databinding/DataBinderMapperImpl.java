package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name, made by the data binding compiler in
 * an app build (not in the runtime AAR): it hands on to the app module's mapper, which adds the
 * mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalbenor.business.DataBinderMapperImpl());
    }
}

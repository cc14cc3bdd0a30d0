/*
 * Gives DataBindingUtil one entry point that forwards every layout lookup to the app module's
 * mapper, added once in the package-private constructor.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, as the data binding compiler writes it: it hands each
 * layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welvidor.natives.ivp.DataBinderMapperImpl());
    }
}

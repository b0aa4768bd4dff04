/*
 * Registers the app module's own generated mapper with the merged mapper, so binding lookups for
 * the app's layouts reach it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates in the app module: DataBindingUtil loads this class by
 * name, and it hands the app's own mapper (and, through it, that mapper's dependencies) to the
 * runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenneno.memory.DataBinderMapperImpl());
  }
}

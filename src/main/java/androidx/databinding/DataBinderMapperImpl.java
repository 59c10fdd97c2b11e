package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name: it joins the mappers of the modules
 * that have data-binding layouts (only the purchase module).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.belbetec.purchase.DataBinderMapperImpl());
  }
}

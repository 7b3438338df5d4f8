// Stand-in for androidx.databinding's runtime (not served by any registry here): only what this app calls.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

/** Creates the binding for a layout id; one per module. */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  /** Mappers of the modules this one depends on. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}

// Stand-in for androidx.databinding's runtime (not served by any registry here): only what this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Base of generated data bindings: maps a tagged layout's views, runs pending rebinds on the main
 * thread and observes LiveData fields (once a lifecycle owner is set) so a change rebinds.
 */
public abstract class ViewDataBinding implements ViewBinding {
  // Values are weak too: a binding holds its root, so a strong value would keep the key alive.
  private static final WeakHashMap<View, WeakReference<ViewDataBinding>> sBindings = new WeakHashMap<>();

  private final View mRoot;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mRebind = this::runPostedRebind;
  private final LiveData<?>[] mLiveData;
  private final FieldObserver[] mObservers;
  private final LifecycleEventObserver mStartObserver = (source, event) -> {
    if (event == Lifecycle.Event.ON_START) {
      // On ON_START the library runs executePendingBindings at once; this stub posts it through
      // requestRebind.
      requestRebind();
    }
  };
  private LifecycleOwner mOwner;
  private boolean mRebindPosted;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
    mLiveData = new LiveData<?>[localFieldCount];
    mObservers = new FieldObserver[localFieldCount];
  }

  @Override
  public View getRoot() {
    return mRoot;
  }

  protected abstract void executeBindings();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  public abstract boolean setVariable(int variableId, Object value);

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  /** Posts one executePendingBindings on the main thread; waits for ON_START while the owner is not started. */
  protected void requestRebind() {
    LifecycleOwner owner = mOwner;
    if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      return; // mStartObserver requests it again on ON_START
    }
    synchronized (this) {
      if (mRebindPosted) {
        return;
      }
      mRebindPosted = true;
    }
    mHandler.post(mRebind);
  }

  private void runPostedRebind() {
    synchronized (this) {
      mRebindPosted = false;
    }
    executePendingBindings();
  }

  /** Runs the pending bindings now. */
  public void executePendingBindings() {
    // Unlike the library, a nested call is not deferred to another rebind.
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected void setRootTag(View root) {
    synchronized (sBindings) {
      // The library stores the binding in the root's tag (R.id.dataBinding), not in a weak map.
      sBindings.put(root, new WeakReference<>(this));
    }
  }

  /** The binding whose root is view, or null. */
  static ViewDataBinding getBinding(View view) {
    synchronized (sBindings) {
      WeakReference<ViewDataBinding> ref = sBindings.get(view);
      return ref == null ? null : ref.get();
    }
  }

  /** No property-change listeners exist in this app, so there is no one to notify. */
  public void notifyPropertyChanged(int fieldId) {}

  /** Observes observable as local field localFieldId instead of whatever was there; true if it changed. */
  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
    LiveData<?> old = mLiveData[localFieldId];
    if (old == observable) {
      return false;
    }
    if (old != null && mObservers[localFieldId] != null) {
      old.removeObserver(mObservers[localFieldId]);
    }
    mLiveData[localFieldId] = observable;
    observe(localFieldId);
    return true;
  }

  private void observe(int localFieldId) {
    LiveData<?> liveData = mLiveData[localFieldId];
    if (mOwner == null || liveData == null) {
      return; // observed once setLifecycleOwner gives an owner
    }
    if (mObservers[localFieldId] == null) {
      mObservers[localFieldId] = new FieldObserver(localFieldId);
    }
    liveData.observe(mOwner, mObservers[localFieldId]);
  }

  /** Observes the LiveData fields with owner and rebinds when it starts. */
  public void setLifecycleOwner(LifecycleOwner owner) {
    if (mOwner == owner) {
      return;
    }
    if (mOwner != null) {
      mOwner.getLifecycle().removeObserver(mStartObserver);
      for (int i = 0; i < mLiveData.length; i++) {
        if (mLiveData[i] != null && mObservers[i] != null) {
          mLiveData[i].removeObserver(mObservers[i]);
        }
      }
    }
    mOwner = owner;
    if (owner != null) {
      owner.getLifecycle().addObserver(mStartObserver);
      for (int i = 0; i < mLiveData.length; i++) {
        observe(i);
      }
    }
  }

  /**
   * The views of root's layout by binding index: the root if tagged "layout/..", views tagged
   * "binding_N" at N, other views at their id's index in viewsWithIds.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, true, bindings, viewsWithIds);
    return bindings;
  }

  private static void mapBindings(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
    Object tag = view.getTag();
    String tagString = tag instanceof String ? (String) tag : "";
    int index = -1;
    if (isRoot && tagString.startsWith("layout/")) {
      // The library parses this index after the root tag's last '_'; this stub always uses 0.
      index = 0;
    } else if (tagString.startsWith("binding_")) {
      index = Integer.parseInt(tagString.substring("binding_".length()));
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
      }
    }
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
  }

  /** Layouts included by a binding's layout; this app's bindings include none. */
  public static class IncludedLayouts {}

  /** Reports each emission of local field mLocalFieldId to onFieldChange, rebinding if it mattered. */
  private class FieldObserver implements Observer<Object> {
    private final int mLocalFieldId;

    FieldObserver(int localFieldId) {
      mLocalFieldId = localFieldId;
    }

    @Override
    public void onChanged(Object value) {
      LiveData<?> liveData = mLiveData[mLocalFieldId];
      // Unlike the library, emissions delivered while observe registers also reach onFieldChange.
      if (liveData != null && onFieldChange(mLocalFieldId, liveData, 0 /* BR._all */)) {
        requestRebind();
      }
    }
  }
}

// Stand-in for androidx.databinding's runtime (not served by any registry here): only what this app calls.
package androidx.databinding;

/** Told when a two-way bound view attribute changed, so the binding can write it back. */
public interface InverseBindingListener {
  void onChange();
}

// Stand-in for androidx.databinding's runtime (not served by any registry here): only what this app calls.
package androidx.databinding;

/** Holder of binding adapters; the app declares none, so bindings receive null or an empty one. */
public interface DataBindingComponent {}

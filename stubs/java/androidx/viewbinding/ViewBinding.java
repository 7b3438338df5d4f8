// Stand-in for androidx.viewbinding's runtime (not served by any registry here): only what this app calls.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: its views and the root they hang from. */
public interface ViewBinding {
  View getRoot();
}

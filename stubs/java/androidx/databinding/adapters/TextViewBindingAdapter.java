// Stand-in for androidx.databinding:databinding-adapters (not served by any registry here): only what this app calls.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.databinding.InverseBindingListener;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Binding adapters for TextView's text: one-way setText and the watcher behind two-way binding. */
public class TextViewBindingAdapter {
  // Values are weak: the watcher can reach its view (through a binding), which would pin the key.
  private static final WeakHashMap<TextView, WeakReference<TextWatcher>> sWatchers = new WeakHashMap<>();

  public static String getTextString(TextView view) {
    return view.getText().toString();
  }

  /** Sets text unless it equals the current text (null counts as ""), so a watcher does not loop. */
  public static void setText(TextView view, CharSequence text) {
    String current = view.getText() == null ? "" : view.getText().toString();
    // The library compares Spanned text with equals, so a span-only change is set; toString here
    // drops spans.
    if (!current.equals(text == null ? "" : text.toString())) {
      view.setText(text);
    }
  }

  /** Replaces the watcher this adapter added to view before with one calling these listeners. */
  public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
    TextWatcher watcher = null;
    if (before != null || on != null || after != null || textAttrChanged != null) {
      watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
          if (before != null) {
            before.beforeTextChanged(s, start, count, afterCount);
          }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
          if (on != null) {
            on.onTextChanged(s, start, beforeCount, count);
          }
          if (textAttrChanged != null) {
            textAttrChanged.onChange();
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
          if (after != null) {
            after.afterTextChanged(s);
          }
        }
      };
    }
    WeakReference<TextWatcher> old;
    synchronized (sWatchers) {
      // The library tracks the watcher in the view's tag (R.id.textWatcher).
      old = watcher == null ? sWatchers.remove(view) : sWatchers.put(view, new WeakReference<>(watcher));
    }
    TextWatcher oldWatcher = old == null ? null : old.get();
    if (oldWatcher != null) {
      view.removeTextChangedListener(oldWatcher);
    }
    if (watcher != null) {
      view.addTextChangedListener(watcher);
    }
  }

  public interface BeforeTextChanged {
    void beforeTextChanged(CharSequence s, int start, int count, int after);
  }

  public interface OnTextChanged {
    void onTextChanged(CharSequence s, int start, int before, int count);
  }

  public interface AfterTextChanged {
    void afterTextChanged(Editable s);
  }
}

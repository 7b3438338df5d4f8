/*
 * Wraps the button_amem layout, whose root is a CardView and which exposes no named children, so
 * the binding holds only that root. BirthdayDialogBinding calls bind to wrap an included copy of
 * this layout.
 */
package com.jalrevio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrevio.ui.R;

public final class ButtonAmemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ButtonAmemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAmemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAmemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_amem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAmemBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup happens that would otherwise reject a
    // null root; the cast below then requires a CardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonAmemBinding((CardView) rootView);
  }
}

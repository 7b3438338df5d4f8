/*
 * Binds the toolbar_colored layout, whose root view is itself a MaterialToolbar. There are no
 * child lookups, so bind only casts the root.
 */
package com.jalrevio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalrevio.ui.R;

public final class ToolbarColoredBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * Refers to the same object as rootView, giving callers a typed toolbar field alongside getRoot.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarColoredBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarColoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarColoredBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because, with no id lookups, nothing else would reject a
    // null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialToolbar.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new ToolbarColoredBinding((MaterialToolbar) rootView, toolbar);
  }
}

/*
 * Binds the toolbar_transparent layout, whose root is a MaterialToolbar. It mirrors
 * ToolbarColoredBinding and differs only in the layout it inflates.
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

public final class ToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * The same instance as rootView, so toolbar and getRoot() return one object.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarTransparentBinding(@NonNull MaterialToolbar rootView,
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
  public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the toolbar root instead of parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTransparentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the toolbar itself, so no id search is needed. A root of another type fails here
    // with ClassCastException.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new ToolbarTransparentBinding((MaterialToolbar) rootView, toolbar);
  }
}

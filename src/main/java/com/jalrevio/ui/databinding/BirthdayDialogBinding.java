/*
 * Binds the birthday_dialog layout to typed references for its button row, title, message and an
 * included button. bind looks up each child by id in order, stops at the first absent one and
 * throws with its resource name. The included coloredButton is found as a plain View and then
 * wrapped by ButtonAmemBinding.bind, which casts it to CardView.
 */
package com.jalrevio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.ui.R;

public final class BirthdayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Holds a nested binding rather than a view; its getRoot returns the CardView that carries the
   * coloredButton id.
   */
  @NonNull
  public final ButtonAmemBinding coloredButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private BirthdayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ButtonAmemBinding coloredButton,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.coloredButton = coloredButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards so that bind receives the layout root
    // instead of parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.birthday_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.coloredButton;
      // Typed as View because the nested binding does its own cast. A non-CardView with this id
      // fails inside ButtonAmemBinding.bind with ClassCastException instead of being reported as
      // missing.
      View coloredButton = ViewBindings.findChildViewById(rootView, id);
      if (coloredButton == null) {
        break missingId;
      }
      ButtonAmemBinding binding_coloredButton = ButtonAmemBinding.bind(coloredButton);

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new BirthdayDialogBinding((LinearLayout) rootView, buttonsLayout,
          binding_coloredButton, dialogMessage, dialogTitle);
    }
    // id names the view not found. For example, it is dialogTitle when the three earlier lookups
    // succeeded but dialogTitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the common_dialog layout to typed references for its title, message, close button, two
 * plain buttons and the layout holding the buttons. bind looks up all six children by id in a
 * fixed order. It returns an instance only if every one is found, and otherwise throws with the
 * resource name of the first one missing. Unlike in the birthday dialog binding, coloredButton
 * here is a direct Button, not a nested binding.
 */
package com.jalrevio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.ui.R;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as Button, whereas the field of the same name in BirthdayDialogBinding is a
   * ButtonAmemBinding, so the two fields cannot be used interchangeably.
   */
  @NonNull
  public final Button coloredButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button whiteButton;

  private CommonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageButton closeButton,
      @NonNull Button coloredButton, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull Button whiteButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.closeButton = closeButton;
    this.coloredButton = coloredButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.whiteButton = whiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root itself so that the returned binding wraps the layout root,
    // not parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonsLayout;
      // A view found by this id but of another type fails with ClassCastException at this
      // assignment, not with the missing-view message.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coloredButton;
      Button coloredButton = ViewBindings.findChildViewById(rootView, id);
      if (coloredButton == null) {
        break missingId;
      }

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

      id = R.id.whiteButton;
      Button whiteButton = ViewBindings.findChildViewById(rootView, id);
      if (whiteButton == null) {
        break missingId;
      }

      // All six lookups succeeded. rootView is cast here, so a layout root other than a
      // LinearLayout fails with ClassCastException.
      return new CommonDialogBinding((LinearLayout) rootView, buttonsLayout, closeButton,
          coloredButton, dialogMessage, dialogTitle, whiteButton);
    }
    // For example, if closeButton is absent, buttonsLayout was found, the block broke after the
    // second lookup, and the message carries closeButton's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

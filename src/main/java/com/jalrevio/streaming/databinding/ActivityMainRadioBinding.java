/*
 * Wraps the activity_main_radio layout in typed references to its ten named child views, so
 * callers need no repeated findViewById calls or casts. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up every child by id in a fixed order. It either returns
 * a fully populated instance or throws, naming the first absent view. All fields are final and set
 * once in the private constructor, so an instance can only come from bind.
 */
package com.jalrevio.streaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.streaming.R;

public final class ActivityMainRadioBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts it to
   * RelativeLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once construction finishes, because bind throws before
   * calling the constructor if any lookup returns null.
   */
  @NonNull
  public final TextView aovivo;

  @NonNull
  public final ImageView btnPauseRadio;

  @NonNull
  public final ImageView btnPlayRadio;

  @NonNull
  public final ImageView bttCompartilhar;

  @NonNull
  public final ImageView fundoTransp;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCompartilhar;

  @NonNull
  public final TextView textTt;

  private ActivityMainRadioBinding(@NonNull RelativeLayout rootView, @NonNull TextView aovivo,
      @NonNull ImageView btnPauseRadio, @NonNull ImageView btnPlayRadio,
      @NonNull ImageView bttCompartilhar, @NonNull ImageView fundoTransp,
      @NonNull ImageView logo, @NonNull Toolbar myToolbar, @NonNull ProgressBar progress,
      @NonNull TextView textCompartilhar, @NonNull TextView textTt) {
    this.rootView = rootView;
    this.aovivo = aovivo;
    this.btnPauseRadio = btnPauseRadio;
    this.btnPlayRadio = btnPlayRadio;
    this.bttCompartilhar = bttCompartilhar;
    this.fundoTransp = fundoTransp;
    this.logo = logo;
    this.myToolbar = myToolbar;
    this.progress = progress;
    this.textCompartilhar = textCompartilhar;
    this.textTt = textTt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true the inflater would
    // return parent instead of the layout root, and bind needs the layout root. parent is still
    // passed so the root receives layout params generated by it.
    View root = inflater.inflate(R.layout.activity_main_radio, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRadioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aovivo;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id, which ends the lookups at once.
      TextView aovivo = ViewBindings.findChildViewById(rootView, id);
      if (aovivo == null) {
        break missingId;
      }

      id = R.id.btnPauseRadio;
      ImageView btnPauseRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseRadio == null) {
        break missingId;
      }

      id = R.id.btnPlayRadio;
      ImageView btnPlayRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayRadio == null) {
        break missingId;
      }

      id = R.id.bttCompartilhar;
      ImageView bttCompartilhar = ViewBindings.findChildViewById(rootView, id);
      if (bttCompartilhar == null) {
        break missingId;
      }

      id = R.id.fundo_transp;
      ImageView fundoTransp = ViewBindings.findChildViewById(rootView, id);
      if (fundoTransp == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textCompartilhar;
      TextView textCompartilhar = ViewBindings.findChildViewById(rootView, id);
      if (textCompartilhar == null) {
        break missingId;
      }

      id = R.id.textTt;
      TextView textTt = ViewBindings.findChildViewById(rootView, id);
      if (textTt == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The argument order must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new ActivityMainRadioBinding((RelativeLayout) rootView, aovivo, btnPauseRadio,
          btnPlayRadio, bttCompartilhar, fundoTransp, logo, myToolbar, progress,
          textCompartilhar, textTt);
    }
    // id still holds the id that failed. For example, if btnPauseRadio is absent, the block exits
    // right after its lookup and later views are never checked. The message then ends with that
    // view's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

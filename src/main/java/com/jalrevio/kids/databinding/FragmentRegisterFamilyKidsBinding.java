/*
 * Declares the binding for fragment_register_family_kids, which holds the layout's views and the
 * bindable vm. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists through
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). getVm returns mVm, which holds null until it is assigned.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.kids.R;
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel;

/**
 * Data-binding class for fragment_register_family_kids; every view field is non-null and is set
 * once in the constructor.
 */
public abstract class FragmentRegisterFamilyKidsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clFamilyPhoto;

  @NonNull
  public final TextInputEditText etFamilyName;

  @NonNull
  public final FloatingActionButton fabAddPhoto;

  @NonNull
  public final ImageView ivFamilyChoosen;

  @NonNull
  public final ImageView ivImageBtn;

  @NonNull
  public final TextInputLayout tilInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvLegenda;

  @Bindable
  protected RegisterFamilyViewModel mVm;

  protected FragmentRegisterFamilyKidsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRegister, ConstraintLayout clBody,
      ConstraintLayout clFamilyPhoto, TextInputEditText etFamilyName,
      FloatingActionButton fabAddPhoto, ImageView ivFamilyChoosen, ImageView ivImageBtn,
      TextInputLayout tilInputLayout, MaterialToolbar toolbar, TextView tvLegenda) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.clBody = clBody;
    this.clFamilyPhoto = clFamilyPhoto;
    this.etFamilyName = etFamilyName;
    this.fabAddPhoto = fabAddPhoto;
    this.ivFamilyChoosen = ivFamilyChoosen;
    this.ivImageBtn = ivImageBtn;
    this.tilInputLayout = tilInputLayout;
    this.toolbar = toolbar;
    this.tvLegenda = tvLegenda;
  }

  /**
   * FragmentRegisterFamilyKidsBindingImpl, the class the kids mapper builds, implements this; the
   * parameter accepts null.
   */
  public abstract void setVm(@Nullable RegisterFamilyViewModel vm);

  @Nullable
  public RegisterFamilyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentRegisterFamilyKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterFamilyKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterFamilyKidsBinding>inflateInternal(inflater, R.layout.fragment_register_family_kids, null, false, component);
  }

  @NonNull
  public static FragmentRegisterFamilyKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets its layout params apply; with attachToRoot true the root is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterFamilyKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterFamilyKidsBinding>inflateInternal(inflater, R.layout.fragment_register_family_kids, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterFamilyKidsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; marked @NonNull, though it returns the
    // nullable result of the deprecated overload unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentRegisterFamilyKidsBinding bind(@Nullable View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id; a null result passes
    // the cast as null.
    return (FragmentRegisterFamilyKidsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_register_family_kids);
  }
}

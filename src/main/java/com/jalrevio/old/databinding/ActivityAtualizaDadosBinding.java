/*
 * Declares the binding for the activity_atualiza_dados layout. It holds typed references to that
 * layout's views (address and CPF inputs with their layouts, a state spinner with its hint text, a
 * toolbar, titles and a confirm button inside a card) and one bindable AtualizaDadosViewModel
 * variable. The concrete subclass supplies setVm, and getVm reads back the stored mVm. Every
 * static inflate and bind entry point ends in ViewDataBinding with this layout id, either with the
 * default component from DataBindingUtil or with one passed in.
 */
package com.jalrevio.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.old.R;
import com.jalrevio.old.activities.eventos.atualiza_dados.AtualizaDadosViewModel;

public abstract class ActivityAtualizaDadosBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText bairro;

  @NonNull
  public final CardView bottomButton;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final TextInputEditText cep;

  @NonNull
  public final TextInputEditText cidade;

  @NonNull
  public final TextInputEditText complemento;

  @NonNull
  public final TextInputLayout complementoInputLayout;

  @NonNull
  public final TextInputEditText editCPF;

  @NonNull
  public final TextInputLayout enderecoInputLayout;

  @NonNull
  public final AppCompatSpinner estado;

  @NonNull
  public final TextInputEditText logradouro;

  @NonNull
  public final TextInputLayout macroEditTextCPF;

  @NonNull
  public final TextInputEditText numero;

  @NonNull
  public final TextInputEditText pais;

  @NonNull
  public final TextInputLayout paisLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtHintState;

  /**
   * Bindable view model variable. It is stored by the subclass's setVm and read through getVm,
   * which returns null until a model is set.
   */
  @Bindable
  protected AtualizaDadosViewModel mVm;

  protected ActivityAtualizaDadosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText bairro, CardView bottomButton, Button btnConfirmar, TextInputEditText cep,
      TextInputEditText cidade, TextInputEditText complemento,
      TextInputLayout complementoInputLayout, TextInputEditText editCPF,
      TextInputLayout enderecoInputLayout, AppCompatSpinner estado, TextInputEditText logradouro,
      TextInputLayout macroEditTextCPF, TextInputEditText numero, TextInputEditText pais,
      TextInputLayout paisLayout, ScrollView scrollView, TextView subtitulo, TextView titulo,
      MaterialToolbar toolbar, TextView txtHintState) {
    // The base class receives the binding component, the root view and the number of local
    // observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bairro = bairro;
    this.bottomButton = bottomButton;
    this.btnConfirmar = btnConfirmar;
    this.cep = cep;
    this.cidade = cidade;
    this.complemento = complemento;
    this.complementoInputLayout = complementoInputLayout;
    this.editCPF = editCPF;
    this.enderecoInputLayout = enderecoInputLayout;
    this.estado = estado;
    this.logradouro = logradouro;
    this.macroEditTextCPF = macroEditTextCPF;
    this.numero = numero;
    this.pais = pais;
    this.paisLayout = paisLayout;
    this.scrollView = scrollView;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
    this.toolbar = toolbar;
    this.txtHintState = txtHintState;
  }

  /**
   * Implemented by the concrete binding chosen for this layout. Null is accepted.
   */
  public abstract void setVm(@Nullable AtualizaDadosViewModel vm);

  @Nullable
  public AtualizaDadosViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAtualizaDadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAtualizaDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view tree, which the caller then
    // places, for example as an activity's content.
    return ViewDataBinding.<ActivityAtualizaDadosBinding>inflateInternal(inflater, R.layout.activity_atualiza_dados, null, false, component);
  }

  @NonNull
  public static ActivityAtualizaDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAtualizaDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot true, the inflated layout is added to that root.
    return ViewDataBinding.<ActivityAtualizaDadosBinding>inflateInternal(inflater, R.layout.activity_atualiza_dados, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAtualizaDadosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ActivityAtualizaDadosBinding bind(@Nullable View view, @Nullable Object component) {
    // Binds to a view already inflated from activity_atualiza_dados. The cast assumes
    // ViewDataBinding returns this binding type for that layout id.
    return (ActivityAtualizaDadosBinding) ViewDataBinding.bind(component, view, R.layout.activity_atualiza_dados);
  }
}

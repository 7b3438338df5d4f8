/*
 * Binding for the activity_login layout, with a ScrollView root and ten required views. It follows
 * the same pattern as the cadastro binding: both inflate methods end in bind, which finds each id
 * in order and calls the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.jalrevio.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.welcome.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the login layout, returned by getRoot. bind's final cast requires the given root
   * to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCadastro;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSenha;

  @NonNull
  public final TextInputLayout edLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView labelCadastro;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText senha;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind. It stores the ten views plus the root and checks nothing itself, so
   * its parameter order must match the call in bind.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnCadastro,
      @NonNull Button btnLogin, @NonNull Button btnSenha, @NonNull TextInputLayout edLayout,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull TextView labelCadastro, @NonNull ImageView logo, @NonNull TextInputEditText senha,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCadastro = btnCadastro;
    this.btnLogin = btnLogin;
    this.btnSenha = btnSenha;
    this.edLayout = edLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.labelCadastro = labelCadastro;
    this.logo = logo;
    this.senha = senha;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The layout is inflated unattached and
   * then added by hand, so root stays the layout's own top view.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start with btnCadastro and end with toolbar. If several views are missing, only the
   * first in this order is reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnCadastro;
      Button btnCadastro = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastro == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSenha;
      Button btnSenha = ViewBindings.findChildViewById(rootView, id);
      if (btnSenha == null) {
        break missingId;
      }

      id = R.id.edLayout;
      TextInputLayout edLayout = ViewBindings.findChildViewById(rootView, id);
      if (edLayout == null) {
        break missingId;
      }

      // R.id.email, R.id.senha and R.id.toolbar are also used by the cadastro binding, with the
      // same int values from the same R class. Here they must resolve to TextInputEditText and
      // Toolbar, which works because each bind searches only its own tree.
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.labelCadastro;
      TextView labelCadastro = ViewBindings.findChildViewById(rootView, id);
      if (labelCadastro == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.senha;
      TextInputEditText senha = ViewBindings.findChildViewById(rootView, id);
      if (senha == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view. The ScrollView cast is the only check
      // of the root's type.
      return new ActivityLoginBinding((ScrollView) rootView, btnCadastro, btnLogin, btnSenha,
          edLayout, email, emailLayout, labelCadastro, logo, senha, toolbar);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

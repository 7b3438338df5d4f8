/*
 * Binds the fragment_atualiza_dados layout, whose root is a RelativeLayout, to typed fields for
 * its close and save buttons, CPF and date inputs with their layouts, a telefone CommonEditText,
 * and a title. bind finds each of the eight children by id in a fixed order and throws on the
 * first one that is missing, naming it by resource name. Callers either inflate through this class
 * or bind a view they inflated themselves.
 */
package com.jalrevio.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.old.R;
import com.jalrevio.ui.components.CommonEditText;

public final class FragmentAtualizaDadosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final TextInputEditText editCPF;

  @NonNull
  public final TextInputEditText editDate;

  @NonNull
  public final TextInputLayout macroEditTextCPF;

  @NonNull
  public final TextInputLayout macroEditTextDate;

  @NonNull
  public final CommonEditText telefone;

  @NonNull
  public final TextView titulo;

  private FragmentAtualizaDadosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSalvar, @NonNull TextInputEditText editCPF,
      @NonNull TextInputEditText editDate, @NonNull TextInputLayout macroEditTextCPF,
      @NonNull TextInputLayout macroEditTextDate, @NonNull CommonEditText telefone,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSalvar = btnSalvar;
    this.editCPF = editCPF;
    this.editDate = editDate;
    this.macroEditTextCPF = macroEditTextCPF;
    this.macroEditTextDate = macroEditTextDate;
    this.telefone = telefone;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtualizaDadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtualizaDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added manually only when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_atualiza_dados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtualizaDadosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if btnClose and btnSalvar are found but editCPF is not, id still holds R.id.editCPF
    // at the break, and that name appears in the exception message.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.editCPF;
      TextInputEditText editCPF = ViewBindings.findChildViewById(rootView, id);
      if (editCPF == null) {
        break missingId;
      }

      id = R.id.editDate;
      TextInputEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.macroEditTextCPF;
      TextInputLayout macroEditTextCPF = ViewBindings.findChildViewById(rootView, id);
      if (macroEditTextCPF == null) {
        break missingId;
      }

      id = R.id.macroEditTextDate;
      TextInputLayout macroEditTextDate = ViewBindings.findChildViewById(rootView, id);
      if (macroEditTextDate == null) {
        break missingId;
      }

      id = R.id.telefone;
      // CommonEditText is a custom view class; the lookup's generic return is assigned straight to
      // it.
      CommonEditText telefone = ViewBindings.findChildViewById(rootView, id);
      if (telefone == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new FragmentAtualizaDadosBinding((RelativeLayout) rootView, btnClose, btnSalvar,
          editCPF, editDate, macroEditTextCPF, macroEditTextDate, telefone, titulo);
    }
    // Reached only through a break, so id is the first missing view's id, turned into its resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

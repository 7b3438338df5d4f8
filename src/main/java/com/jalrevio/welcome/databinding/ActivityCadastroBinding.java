/*
 * Turns the activity_cadastro layout into one object holding a typed reference to each required
 * view, with a RelativeLayout as root. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing view tree to bind. Both routes end in bind, which looks up
 * each id in turn and only then runs the private constructor, so every public field of an instance
 * is already set. If any id is not found, bind throws a NullPointerException naming the first
 * missing resource instead of returning a partial binding. The class only holds views; it adds no
 * listeners and keeps no other state.
 */
package com.jalrevio.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.ui.components.CommonEditText;
import com.jalrevio.ui.components.TransparentToolbar;
import com.jalrevio.welcome.R;

public final class ActivityCadastroBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts whatever view it was given to
   * this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor to the view bind found for the id
   * of the same name. Underscored ids such as info_igreja_usuario_holder or membro_feminino appear
   * here in camel case.
   */
  @NonNull
  public final LinearLayout btnAddEndereco;

  @NonNull
  public final TextView btnAddEnderecoLabel;

  @NonNull
  public final LinearLayout btnAddFilhos;

  @NonNull
  public final TextView btnAddFilhosLabel;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final CommonEditText casamento;

  @NonNull
  public final CommonEditText confirmarSenha;

  @NonNull
  public final LinearLayoutCompat dynamicFields;

  @NonNull
  public final CommonEditText email;

  @NonNull
  public final TextInputEditText estadoCivil;

  @NonNull
  public final TextInputLayout estadoCivilLayout;

  @NonNull
  public final ImageView foto;

  @NonNull
  public final TextView igrejaUsuarioTextInput;

  @NonNull
  public final ConstraintLayout infoIgrejaUsuarioHolder;

  @NonNull
  public final RecyclerView listaEnderecos;

  @NonNull
  public final RecyclerView listaFilhos;

  @NonNull
  public final RadioButton membroFeminino;

  @NonNull
  public final RadioButton membroMasculino;

  @NonNull
  public final CommonEditText nascimento;

  @NonNull
  public final CommonEditText nome;

  @NonNull
  public final TextInputEditText ocupacao;

  @NonNull
  public final TextInputLayout ocupacaoLayout;

  @NonNull
  public final CheckBox programcaoIgreja;

  @NonNull
  public final TextInputEditText qntFilhos;

  @NonNull
  public final TextInputLayout qntFilhosLayout;

  @NonNull
  public final RadioGroup radioGroupSexo;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final CommonEditText senha;

  @NonNull
  public final CommonEditText sobrenome;

  @NonNull
  public final CommonEditText telefone;

  @NonNull
  public final TextView textAtributosSenha;

  @NonNull
  public final TransparentToolbar toolbar;

  @NonNull
  public final TextView trocarIgrejaUsurarioButton;

  @NonNull
  public final CheckBox visitaMembroSim;

  /**
   * Private, so that only bind can build an instance, after every lookup has succeeded. It checks
   * nothing itself and stores its arguments as given. Eight parameters share the CommonEditText
   * type and several share TextView or TextInputLayout, so a mismatch between this order and the
   * call in bind would still compile but would wire the wrong view to a field.
   */
  private ActivityCadastroBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddEndereco, @NonNull TextView btnAddEnderecoLabel,
      @NonNull LinearLayout btnAddFilhos, @NonNull TextView btnAddFilhosLabel,
      @NonNull Button btnConfirmar, @NonNull CommonEditText casamento,
      @NonNull CommonEditText confirmarSenha, @NonNull LinearLayoutCompat dynamicFields,
      @NonNull CommonEditText email, @NonNull TextInputEditText estadoCivil,
      @NonNull TextInputLayout estadoCivilLayout, @NonNull ImageView foto,
      @NonNull TextView igrejaUsuarioTextInput,
      @NonNull ConstraintLayout infoIgrejaUsuarioHolder, @NonNull RecyclerView listaEnderecos,
      @NonNull RecyclerView listaFilhos, @NonNull RadioButton membroFeminino,
      @NonNull RadioButton membroMasculino, @NonNull CommonEditText nascimento,
      @NonNull CommonEditText nome, @NonNull TextInputEditText ocupacao,
      @NonNull TextInputLayout ocupacaoLayout, @NonNull CheckBox programcaoIgreja,
      @NonNull TextInputEditText qntFilhos, @NonNull TextInputLayout qntFilhosLayout,
      @NonNull RadioGroup radioGroupSexo, @NonNull ScrollView scroll, @NonNull CommonEditText senha,
      @NonNull CommonEditText sobrenome, @NonNull CommonEditText telefone,
      @NonNull TextView textAtributosSenha, @NonNull TransparentToolbar toolbar,
      @NonNull TextView trocarIgrejaUsurarioButton, @NonNull CheckBox visitaMembroSim) {
    this.rootView = rootView;
    this.btnAddEndereco = btnAddEndereco;
    this.btnAddEnderecoLabel = btnAddEnderecoLabel;
    this.btnAddFilhos = btnAddFilhos;
    this.btnAddFilhosLabel = btnAddFilhosLabel;
    this.btnConfirmar = btnConfirmar;
    this.casamento = casamento;
    this.confirmarSenha = confirmarSenha;
    this.dynamicFields = dynamicFields;
    this.email = email;
    this.estadoCivil = estadoCivil;
    this.estadoCivilLayout = estadoCivilLayout;
    this.foto = foto;
    this.igrejaUsuarioTextInput = igrejaUsuarioTextInput;
    this.infoIgrejaUsuarioHolder = infoIgrejaUsuarioHolder;
    this.listaEnderecos = listaEnderecos;
    this.listaFilhos = listaFilhos;
    this.membroFeminino = membroFeminino;
    this.membroMasculino = membroMasculino;
    this.nascimento = nascimento;
    this.nome = nome;
    this.ocupacao = ocupacao;
    this.ocupacaoLayout = ocupacaoLayout;
    this.programcaoIgreja = programcaoIgreja;
    this.qntFilhos = qntFilhos;
    this.qntFilhosLayout = qntFilhosLayout;
    this.radioGroupSexo = radioGroupSexo;
    this.scroll = scroll;
    this.senha = senha;
    this.sobrenome = sobrenome;
    this.telefone = telefone;
    this.textAtributosSenha = textAtributosSenha;
    this.toolbar = toolbar;
    this.trocarIgrejaUsurarioButton = trocarIgrejaUsurarioButton;
    this.visitaMembroSim = visitaMembroSim;
  }

  /**
   * Returns the same view bind received, already cast, so it is the one to attach or display for
   * this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, LayoutInflater ignores the
   * layout_ attributes on the XML root.
   */
  @NonNull
  public static ActivityCadastroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it receives the view. With a parent
   * and false, the parent only supplies layout params for the root and the view is not added.
   */
  @NonNull
  public static ActivityCadastroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because LayoutInflater.inflate with true returns the parent rather than
    // the inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_cadastro, parent, false);
    // Attaching by hand gives the same result as inflating with true, while root still points at
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing and bind throws, the inflated root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, such as one inflated elsewhere. rootView must be a
   * RelativeLayout, or the cast in the return fails with ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityCadastroBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error code. The block's only normal exit is the return, so reaching the code after it always
    // means a view was missing.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both foto and
      // toolbar are absent, the search stops at foto, and only foto's resource name appears in the
      // message.
      id = R.id.btnAddEndereco;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches. The result is cast to the local variable's
      // type, so a view of another class under this id fails with ClassCastException here.
      LinearLayout btnAddEndereco = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEndereco == null) {
        break missingId;
      }

      id = R.id.btnAddEnderecoLabel;
      TextView btnAddEnderecoLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEnderecoLabel == null) {
        break missingId;
      }

      id = R.id.btnAddFilhos;
      LinearLayout btnAddFilhos = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFilhos == null) {
        break missingId;
      }

      id = R.id.btnAddFilhosLabel;
      TextView btnAddFilhosLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFilhosLabel == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.casamento;
      CommonEditText casamento = ViewBindings.findChildViewById(rootView, id);
      if (casamento == null) {
        break missingId;
      }

      id = R.id.confirmarSenha;
      CommonEditText confirmarSenha = ViewBindings.findChildViewById(rootView, id);
      if (confirmarSenha == null) {
        break missingId;
      }

      id = R.id.dynamicFields;
      LinearLayoutCompat dynamicFields = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFields == null) {
        break missingId;
      }

      id = R.id.email;
      CommonEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.estadoCivil;
      TextInputEditText estadoCivil = ViewBindings.findChildViewById(rootView, id);
      if (estadoCivil == null) {
        break missingId;
      }

      id = R.id.estadoCivilLayout;
      TextInputLayout estadoCivilLayout = ViewBindings.findChildViewById(rootView, id);
      if (estadoCivilLayout == null) {
        break missingId;
      }

      id = R.id.foto;
      ImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.igrejaUsuarioTextInput;
      TextView igrejaUsuarioTextInput = ViewBindings.findChildViewById(rootView, id);
      if (igrejaUsuarioTextInput == null) {
        break missingId;
      }

      // The R.id name is the one the layout declares, not the field name. If the id is renamed in
      // the layout, this line stops compiling instead of failing at run time.
      id = R.id.info_igreja_usuario_holder;
      ConstraintLayout infoIgrejaUsuarioHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoIgrejaUsuarioHolder == null) {
        break missingId;
      }

      id = R.id.listaEnderecos;
      RecyclerView listaEnderecos = ViewBindings.findChildViewById(rootView, id);
      if (listaEnderecos == null) {
        break missingId;
      }

      id = R.id.listaFilhos;
      RecyclerView listaFilhos = ViewBindings.findChildViewById(rootView, id);
      if (listaFilhos == null) {
        break missingId;
      }

      // Both radio buttons are looked up on their own, apart from radioGroupSexo, so the layout
      // must give each of them an id.
      id = R.id.membro_feminino;
      RadioButton membroFeminino = ViewBindings.findChildViewById(rootView, id);
      if (membroFeminino == null) {
        break missingId;
      }

      id = R.id.membro_masculino;
      RadioButton membroMasculino = ViewBindings.findChildViewById(rootView, id);
      if (membroMasculino == null) {
        break missingId;
      }

      id = R.id.nascimento;
      CommonEditText nascimento = ViewBindings.findChildViewById(rootView, id);
      if (nascimento == null) {
        break missingId;
      }

      id = R.id.nome;
      CommonEditText nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.ocupacao;
      TextInputEditText ocupacao = ViewBindings.findChildViewById(rootView, id);
      if (ocupacao == null) {
        break missingId;
      }

      id = R.id.ocupacaoLayout;
      TextInputLayout ocupacaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocupacaoLayout == null) {
        break missingId;
      }

      id = R.id.programcaoIgreja;
      CheckBox programcaoIgreja = ViewBindings.findChildViewById(rootView, id);
      if (programcaoIgreja == null) {
        break missingId;
      }

      id = R.id.qntFilhos;
      TextInputEditText qntFilhos = ViewBindings.findChildViewById(rootView, id);
      if (qntFilhos == null) {
        break missingId;
      }

      id = R.id.qntFilhosLayout;
      TextInputLayout qntFilhosLayout = ViewBindings.findChildViewById(rootView, id);
      if (qntFilhosLayout == null) {
        break missingId;
      }

      id = R.id.radioGroupSexo;
      RadioGroup radioGroupSexo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSexo == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.senha;
      CommonEditText senha = ViewBindings.findChildViewById(rootView, id);
      if (senha == null) {
        break missingId;
      }

      id = R.id.sobrenome;
      CommonEditText sobrenome = ViewBindings.findChildViewById(rootView, id);
      if (sobrenome == null) {
        break missingId;
      }

      id = R.id.telefone;
      CommonEditText telefone = ViewBindings.findChildViewById(rootView, id);
      if (telefone == null) {
        break missingId;
      }

      id = R.id.textAtributosSenha;
      TextView textAtributosSenha = ViewBindings.findChildViewById(rootView, id);
      if (textAtributosSenha == null) {
        break missingId;
      }

      // R.id.toolbar must resolve to a TransparentToolbar in this layout. The login binding uses
      // the same id with a plain Toolbar, which works because each bind searches only its own
      // tree.
      id = R.id.toolbar;
      TransparentToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trocar_igreja_usurario_button;
      TextView trocarIgrejaUsurarioButton = ViewBindings.findChildViewById(rootView, id);
      if (trocarIgrejaUsurarioButton == null) {
        break missingId;
      }

      // Last of the 34 lookups. Passing it means every field has a non-null view.
      id = R.id.visitaMembroSim;
      CheckBox visitaMembroSim = ViewBindings.findChildViewById(rootView, id);
      if (visitaMembroSim == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one by one, with rootView cast as the
      // root.
      return new ActivityCadastroBinding((RelativeLayout) rootView, btnAddEndereco,
          btnAddEnderecoLabel, btnAddFilhos, btnAddFilhosLabel, btnConfirmar, casamento,
          confirmarSenha, dynamicFields, email, estadoCivil, estadoCivilLayout, foto,
          igrejaUsuarioTextInput, infoIgrejaUsuarioHolder, listaEnderecos, listaFilhos,
          membroFeminino, membroMasculino, nascimento, nome, ocupacao, ocupacaoLayout,
          programcaoIgreja, qntFilhos, qntFilhosLayout, radioGroupSexo, scroll, senha, sobrenome,
          telefone, textAtributosSenha, toolbar, trocarIgrejaUsurarioButton, visitaMembroSim);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures that no binding with a null field is ever returned.
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of activity_atualiza_dados. sViewsWithIds maps each view id to a slot,
 * mapBindings fills a 21-slot array from the root, and the private constructor hands slots 1 to 20
 * to the base binding's fields in that order. mDirtyFlags is the only state: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set. setVariable accepts only the vm id.
 */
package com.jalrevio.old.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.old.R;
import com.jalrevio.old.activities.eventos.atualiza_dados.AtualizaDadosViewModel;

/**
 * Holds the views of activity_atualiza_dados and its vm; the layout has no binding expressions, so
 * nothing is ever bound or observed.
 */
public class ActivityAtualizaDadosBindingImpl extends ActivityAtualizaDadosBinding {

    /**
     * Id of the "vm" variable in the app's BR table (com.jalrevio.app.DataBinderMapperImpl); this
     * module has no BR class of its own.
     */
    private static final int BR_VM = 3;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings looks only through the root's own view hierarchy.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; every view with an id gets the next slot, in field order.
        sViewsWithIds.put(R.id.bairro, 1);
        sViewsWithIds.put(R.id.bottomButton, 2);
        sViewsWithIds.put(R.id.btnConfirmar, 3);
        sViewsWithIds.put(R.id.cep, 4);
        sViewsWithIds.put(R.id.cidade, 5);
        sViewsWithIds.put(R.id.complemento, 6);
        sViewsWithIds.put(R.id.complementoInputLayout, 7);
        sViewsWithIds.put(R.id.editCPF, 8);
        sViewsWithIds.put(R.id.enderecoInputLayout, 9);
        sViewsWithIds.put(R.id.estado, 10);
        sViewsWithIds.put(R.id.logradouro, 11);
        sViewsWithIds.put(R.id.macroEditTextCPF, 12);
        sViewsWithIds.put(R.id.numero, 13);
        sViewsWithIds.put(R.id.pais, 14);
        sViewsWithIds.put(R.id.paisLayout, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.subtitulo, 17);
        sViewsWithIds.put(R.id.titulo, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.txtHintState, 20);
    }

    // Field Invalidator
    private long mDirtyFlags = -1L;

    public ActivityAtualizaDadosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus 20 id slots; a view added to the layout needs a new slot, a
        // larger count and a constructor argument at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAtualizaDadosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since onFieldChange never reacts. Each cast
        // must match the view type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[1]
            , (CardView) bindings[2]
            , (Button) bindings[3]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[9]
            , (AppCompatSpinner) bindings[10]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[12]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[15]
            , (ScrollView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (MaterialToolbar) bindings[19]
            , (TextView) bindings[20]
            );
        // Clears the "layout/activity_atualiza_dados_0" tag the root was mapped by.
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty from the start, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag: with no expressions there is a single group to mark
                // dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending-bindings pass rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false, telling the caller the layout has no such variable.
        if (BR_VM == variableId) {
            setVm((AtualizaDadosViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores the view model: no expression of the layout reads it.
     */
    @Override
    public void setVm(@Nullable AtualizaDadosViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

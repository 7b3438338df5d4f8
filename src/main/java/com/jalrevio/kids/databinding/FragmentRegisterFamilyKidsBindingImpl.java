/*
 * Binds the register-family fragment layout to a RegisterFamilyViewModel. The family-name field is
 * two-way bound to vm.nameFamily, the chosen-image view shows vm.updateImage, and the register
 * button's enabled state follows vm.btnIsEnable while its clicks call vm.clickRegister. setVm,
 * invalidateAll and the LiveData observers each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits and updates only the views whose bits are set,
 * while typing flows back through the inverse listener into the LiveData.
 */
package com.jalrevio.kids.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrevio.kids.BR;
import com.jalrevio.kids.R;

public class FragmentRegisterFamilyKidsBindingImpl extends FragmentRegisterFamilyKidsBinding implements com.jalrevio.kids.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the 11-entry bindings array. Slots 0 to 3 (root, chosen image,
        // name field, register button) are found by their binding tags instead, and the
        // constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.clFamilyPhoto, 5);
        sViewsWithIds.put(R.id.ivImageBtn, 6);
        sViewsWithIds.put(R.id.tvLegenda, 7);
        sViewsWithIds.put(R.id.fabAddPhoto, 8);
        sViewsWithIds.put(R.id.clBody, 9);
        sViewsWithIds.put(R.id.tilInputLayout, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFamilyNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.nameFamily.value
            //         is vm.nameFamily.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFamilyName);
            // localize variables for thread safety
            // vm != null
            boolean vmNameFamilyJavaLangObjectNull = false;
            // vm.nameFamily != null
            boolean vmNameFamilyValueJavaLangObjectNull = false;
            // vm.nameFamily
            androidx.lifecycle.MutableLiveData<java.lang.String> vmNameFamily = null;
            // vm
            com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel vm = mVm;



            // With no view model or a null nameFamily, the typed text is dropped. setValue updates
            // the LiveData at once, and its observer in slot 0 then sets bit 0x1, so the same text
            // is written back on the next pass.
            vmNameFamilyJavaLangObjectNull = (vm) != (null);
            if (vmNameFamilyJavaLangObjectNull) {


                vmNameFamily = vm.getNameFamily();

                vmNameFamilyValueJavaLangObjectNull = (vmNameFamily) != (null);
                if (vmNameFamilyValueJavaLangObjectNull) {




                    vmNameFamily.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Field Invalidator
    private long mDirtyFlags = -1L;
    public FragmentRegisterFamilyKidsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array and covers slot 10, the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterFamilyKidsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves one observer slot per watched LiveData: slot 0 for nameFamily, 1 for
        // updateImage and 2 for btnIsEnable.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (TextView) bindings[7]
            );
        this.btnRegister.setTag(null);
        this.etFamilyName.setTag(null);
        this.ivFamilyChoosen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.jalrevio.kids.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, which is also the pass that attaches the click listener and
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means nameFamily changed, 0x2 updateImage changed, 0x4
                // btnIsEnable changed, 0x8 vm replaced and 0x10 full refresh. Assigning 0x10
                // replaces the initial -1L. Every mask tested in executeBindings includes 0x10, so
                // one pass redraws everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x10 the constructor leaves before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted and any other id returns false. A value of another type makes the
        // cast throw ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel Vm) {
        // Bit 0x8 makes the next pass re-read all three LiveData and move their observers to the
        // new view model's objects. For example, 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c are all
        // nonzero. Unlike 0x10, it does not reattach the listeners.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNameFamily((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmUpdateImage((androidx.lifecycle.MutableLiveData<java.io.File>) object, fieldId);
            case 2 :
                return onChangeVmBtnIsEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNameFamily(androidx.lifecycle.MutableLiveData<java.lang.String> VmNameFamily, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id sets the bit. Any other id
        // is ignored and returns false, and the two handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUpdateImage(androidx.lifecycle.MutableLiveData<java.io.File> VmUpdateImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtnIsEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmBtnIsEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the flags under the lock means that changes arriving
            // during this pass set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.updateImage.value
        java.io.File vmUpdateImageValue = null;
        // vm.nameFamily.value
        java.lang.String vmNameFamilyValue = null;
        // vm
        com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel vm = mVm;
        // vm.btnIsEnable
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmBtnIsEnable = null;
        // vm.updateImage
        androidx.lifecycle.MutableLiveData<java.io.File> vmUpdateImage = null;
        // vm.btnIsEnable.value
        java.lang.Boolean vmBtnIsEnableValue = null;
        // vm.btnIsEnable.value != null
        boolean vmBtnIsEnableValueJavaLangObjectNull = false;
        // vm.nameFamily
        androidx.lifecycle.MutableLiveData<java.lang.String> vmNameFamily = null;
        // vm.btnIsEnable.value != null ? vm.btnIsEnable.value : false
        boolean vmBtnIsEnableValueBoolean = false;

        // 0x1f is the union of all five bits; when none is set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {
            vmJavaLangObjectNull = (vm) != (null);

            // 0x19 covers a full refresh, a replaced vm or a nameFamily change.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vmJavaLangObjectNull) {
                    // read vm.nameFamily
                    vmNameFamily = vm.getNameFamily();
                }
                // This runs even when vmNameFamily is null, so a removed view model drops the
                // observer left in slot 0 by the previous one.
                updateLiveDataRegistration(0, vmNameFamily);


                if (vmNameFamily != null) {
                    // read vm.nameFamily.value
                    vmNameFamilyValue = vmNameFamily.getValue();
                }
            }
            // 0x1a covers a full refresh, a replaced vm or an updateImage change.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vmJavaLangObjectNull) {
                    // read vm.updateImage
                    vmUpdateImage = vm.getUpdateImage();
                }
                updateLiveDataRegistration(1, vmUpdateImage);


                if (vmUpdateImage != null) {
                    // read vm.updateImage.value
                    vmUpdateImageValue = vmUpdateImage.getValue();
                }
            }
            // 0x1c covers a full refresh, a replaced vm or a btnIsEnable change.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vmJavaLangObjectNull) {
                    // read vm.btnIsEnable
                    vmBtnIsEnable = vm.getBtnIsEnable();
                }
                updateLiveDataRegistration(2, vmBtnIsEnable);


                if (vmBtnIsEnable != null) {
                    // read vm.btnIsEnable.value
                    vmBtnIsEnableValue = vmBtnIsEnable.getValue();
                }


                // read vm.btnIsEnable.value != null
                vmBtnIsEnableValueJavaLangObjectNull = (vmBtnIsEnableValue) != (null);


                // A null view model, null LiveData or null value leaves vmBtnIsEnableValueBoolean
                // false. The button then stays disabled until a true value arrives.
                if (vmBtnIsEnableValueJavaLangObjectNull) {


                    vmBtnIsEnableValueBoolean = vmBtnIsEnableValue;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnRegister.setEnabled(vmBtnIsEnableValueBoolean);
        }
        // Only invalidateAll sets 0x10, so the click listener and the inverse text watcher are
        // attached on a full refresh and not on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnRegister.setOnClickListener(mCallback2);
            // The three plain callbacks are passed as null and only the inverse listener is given,
            // so each edit is copied into vm.nameFamily.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFamilyName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFamilyNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFamilyName, vmNameFamilyValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the File value, which stays null when the view model, its LiveData or the
            // value is null.
            com.jalrevio.ui.old.bindingadapter.ImageViewKt.loadUrlImage(this.ivFamilyChoosen, vmUpdateImageValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel vm = mVm;



        // sourceId is not checked, because the only click callback is mCallback2 (id 1) on the
        // register button. Without a view model the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.clickRegister();
        }
    }
}

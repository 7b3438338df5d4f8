/*
 * A labelled text field: a FrameLayout around an inflated layout holding edLayout and its
 * EditText, ed. At construction it reads the CommonEditText XML attributes into properties whose
 * setters push them onto those views, then installs the masking watcher with the XML mask.
 * needFixing shows a required-field error and a red hint, and the watcher clears it once an edit
 * leaves text in the field. fieldValue reads the EditText directly, and its setter notifies an
 * InverseBindingListener.
 */
package com.jalrevio.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.InputFilter.AllCaps
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.InverseBindingListener
import com.jalrevio.ui.EditTextStatus
import com.jalrevio.ui.R
import com.jalrevio.ui.addMaskToTextChangeListener
import com.jalrevio.ui.databinding.CommonEditTextBinding

class CommonEditText @JvmOverloads constructor(
        context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

        val binding: CommonEditTextBinding by lazy {
        CommonEditTextBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Called only from the fieldValue setter; it is still null while init runs, so the XML value
     * sends no notification.
     */
    var listener: InverseBindingListener? = null

    var needFixing = false
        set(value) {
            if (value) {
                // True shows the required-field error and turns the hint red; false clears the
                // error and sets the hint colour back to gray.
                binding.edLayout.error = context.getString(R.string.campo_obrigatorio_hint)
                binding.edLayout.defaultHintTextColor =
                        ColorStateList.valueOf(resources.getColor(R.color.red))
            } else {
                binding.edLayout.error = ""
                binding.edLayout.defaultHintTextColor =
                        ColorStateList.valueOf(resources.getColor(R.color.charcoal_gray))
            }

            field = value
        }

    /** Setter calls in the Java style that callers use; the JVM names keep clear of the properties'. */
    @JvmName("updateNeedFixing") fun setNeedFixing(need: Boolean) { needFixing = need }

    @JvmName("updateFieldValue") fun setFieldValue(value: String) { fieldValue = value }

    private var allCapsTwoDigits = false
        set(value) {
            if (value) {
                // Forces uppercase and limits the text to two characters; false replaces the
                // filters with none.
                binding.ed.filters = arrayOf(AllCaps(), LengthFilter(2))
            } else {
                binding.ed.filters = arrayOf()
            }

            field = value
        }

    init {
        setupView()
    }

    // Declared after init: these initializers overwrite the backing fields once setupView() has run
    var fieldValue: String = ""
        get() = binding.ed.text.toString()
        set(value) {
            field = value

            binding.ed.setText(value)

            // Notifies after setText, so a two-way binding reads the new text. Because the watcher
            // is added after setStyle, setting a non-empty value later also clears needFixing.
            listener?.onChange()
        }

    private var fieldName: String? = ""
        set(value) {
            binding.edLayout.hint = value?.uppercase()
            field = value
        }

    private var setMask: String? = ""
    var inputType: String? = ""
        set(value) {
            // Each value is checked on its own, so at most one branch matches; null or any other
            // value leaves the EditText's input type unchanged.
            if (value == "phone") {
                binding.ed.inputType = InputType.TYPE_CLASS_PHONE
            }

            if (value == "email") {
                binding.ed.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            if (value == "number") {
                binding.ed.inputType = InputType.TYPE_CLASS_NUMBER
            }

            if (value == "name") {
                binding.ed.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }

            if (value == "password") {
                binding.ed.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Only "password" turns on the visibility toggle, and no other value turns it off.
                binding.edLayout.isPasswordVisibilityToggleEnabled = true
            }

            field = value
        }

    private var isMandatory = true

    private fun setMandatory(mandatory: Boolean) {
        if (mandatory) {

            // Mandatory fields get " *" after the uppercased name, e.g. "email" becomes "EMAIL *".
            binding.edLayout.hint = "${fieldName.orEmpty().uppercase()} *"
        } else {
            binding.edLayout.hint = fieldName?.uppercase()
        }

        isMandatory = mandatory
    }

    private fun setupView() {
        val style = context.obtainStyledAttributes(
                attrs, R.styleable.CommonEditText, defStyleAttr, 0
        )

        setStyle(style)
        // Runs after setStyle, so the watcher uses the mask just read and does not see the initial
        // setText.
        setScreenBehavior()

        style.recycle()
    }

    private fun setStyle(style: TypedArray) {
        // Must come before setMandatory, which builds its hint from fieldName and replaces the
        // hint this setter sets.
        fieldName = style.getString(R.styleable.CommonEditText_fieldName)
        fieldValue = style.getString(R.styleable.CommonEditText_fieldValue) ?: ""
        setMask = style.getString(R.styleable.CommonEditText_setMask)
        inputType = style.getString(R.styleable.CommonEditText_inputType)
        needFixing = style.getBoolean(R.styleable.CommonEditText_needFixField, false)
        setMandatory(style.getBoolean(R.styleable.CommonEditText_isMandatory, false))
        allCapsTwoDigits = style.getBoolean(R.styleable.CommonEditText_allCapsTwoDigits, false)
    }

    /**
     * Focus events come from the inner EditText, not from this wrapper frame.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {

        binding.ed.onFocusChangeListener = onFocusChangeListener
    }

    private fun setScreenBehavior() {

        with(binding.ed) {
            addMaskToTextChangeListener(setMask) { editText, status ->

                when (status) {
                    EditTextStatus.AFTER_EDIT -> {
                        // The watcher clears the error on AFTER_EDIT once the text is non-empty;
                        // emptying the field does not set it again.
                        if (!editText.isNullOrEmpty() && needFixing) {
                            needFixing = false
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * A FrameLayout that wraps an inflated toolbar layout. At construction it reads the title and the
 * back-arrow flag from the ToolbarStyle XML attributes and applies them through property setters.
 * The title keeps its case, and the back icon is not tinted.
 */
package com.jalrevio.ui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrevio.ui.R
import com.jalrevio.ui.databinding.ToolbarTransparentBinding

class TransparentToolbar @JvmOverloads constructor(
        context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

        /**
         * The first access inflates the layout and attaches it to this view; the setters called
         * during init trigger it.
         */
        val binding: ToolbarTransparentBinding by lazy {
        ToolbarTransparentBinding.inflate(LayoutInflater.from(context), this, true) }

    var toolbarTitle: String? = null
        set(value) {
            // A null title shows as empty text.
            binding.toolbar.title = value ?: ""

            field = value
        }

    /** Setter call in the Java style that callers use; the JVM name keeps clear of the property's. */
    @JvmName("updateToolbarTitle") fun setToolbarTitle(title: String?) { toolbarTitle = title }

    var showNavBack = false
        set(value) {
            // False leaves any icon that was set earlier in place.
            if (value) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_link_back)
            }

            field = value
        }

    init {
        setupView()
    }

    private fun setupView() {
        val style = context.obtainStyledAttributes(attrs, R.styleable.ToolbarStyle, defStyleAttr, 0)

        setText(style)

        // The TypedArray is recycled only after both attributes have been read.
        style.recycle()
    }

    private fun setText(style: TypedArray) {

        toolbarTitle = style.getString(R.styleable.ToolbarStyle_toolbarTitle)
        showNavBack = style.getBoolean(R.styleable.ToolbarStyle_showNavBack, false)
    }

    /**
     * The wrapper drops the clicked View, so the caller's lambda takes no arguments.
     */
    fun setNavigationOnClickListener(finish: () -> Unit) {
        binding.toolbar.setNavigationOnClickListener {
            finish.invoke()
        }
    }
}

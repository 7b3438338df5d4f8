package com.jalrevio.ui.old.bindingadapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/**
 * Loads file into view with Glide; a null file leaves the view as it is.
 */
fun loadUrlImage(view: ImageView, file: File?) {
    // Glide.with(view) ties the request to the lifecycle of the view's host.
    if (file != null) Glide.with(view).load(file).into(view)
}

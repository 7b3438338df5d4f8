package com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository
import com.jalrevio.old.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The register-family form: the name typed, the photo picked, and the register button.
 */
@HiltViewModel
class RegisterFamilyViewModel @Inject constructor(
    private val repository: RegisterFamilyRepository
) : ViewModel() {

    val nameFamily = MutableLiveData<String>()
    val updateImage = MutableLiveData<File>()
    val btnIsEnable = MediatorLiveData<Boolean>().apply {
        // Enabled only once the name holds a non-blank character; only name changes update it.
        addSource(nameFamily) { value = !it.isNullOrBlank() }
    }

    /** True once the family is registered, false when the server refused it or was not reached. */
    val registered = MutableLiveData<Boolean>()

    fun clickRegister() {
        viewModelScope.launch {
            // Every failure becomes false, so the screen gets no message about why.
            registered.value = try {
                // An unset name goes out as empty text, which the server refuses with 400.
                val nome = nameFamily.value.orEmpty()
                repository.registerFamily(Prefs.token.orEmpty(), nome, updateImage.value)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}

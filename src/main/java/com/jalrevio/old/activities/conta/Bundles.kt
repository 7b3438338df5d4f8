package com.jalrevio.old.activities.conta

import android.os.Parcel
import android.os.Parcelable
import com.jalrevio.old.commom_prefs.Usuario360
import java.io.Serializable

/**
 * A signed-in platform account that has no profile with this church yet: its session and account.
 */
class LoginBundle(val loginResponse: LoginResponse, val user: Usuario360) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in this order; CREATOR reads back in the same order, so both must change
        // together.
        dest.writeSerializable(loginResponse)
        dest.writeSerializable(user)
    }

    companion object {
        @JvmField
        val CREATOR = creator {
            LoginBundle(it.readSerializable() as LoginResponse, it.readSerializable() as Usuario360)
        }
    }
}

data class LoginResponse(val token: String, val refreshToken: String) : Serializable

/**
 * An email just verified; [isNewUser] is false when a platform account already has it.
 */
class VerifyEmailBundle(val email: String, val isNewUser: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // Written as 1 or 0, because the read side treats only 1 as true.
        dest.writeInt(if (isNewUser) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = creator { VerifyEmailBundle(it.readString().orEmpty(), it.readInt() == 1) }
    }
}

/**
 * Inline and reified because arrayOfNulls needs the concrete element type.
 */
private inline fun <reified T> creator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel) = read(source)

        override fun newArray(size: Int) = arrayOfNulls<T>(size)
    }

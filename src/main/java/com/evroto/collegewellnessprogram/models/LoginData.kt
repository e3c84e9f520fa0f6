/*
 * Holds the email and password typed into a login form as an observable for data binding, and lets
 * the pair travel in a Parcel between Android components. Both strings are written and read in the
 * same order, email then password. log() gives a printable summary that hides the password.
 */
package com.evroto.collegewellnessprogram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * The init block copies the constructor arguments into the bindable properties. The plain setters
 * shown raise no change notification of their own.
 */
class LoginData(email: String = "", password: String = "") : BaseObservable(), Parcelable {
    @get:Bindable
    var email: String = ""

    @get:Bindable
    var password: String = ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginData> = object : Parcelable.Creator<LoginData> {
            override fun createFromParcel(parcel: Parcel): LoginData {
                // Reads must follow the order used by writeToParcel; the !! throws if either
                // string comes back null.
                return LoginData(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoginData?> {
                return arrayOfNulls(size)
            }
        }

        fun blank() : LoginData {
            return LoginData(
                email = "",
                password = ""
            )
        }

    }

    fun log(): String {
        // The password is never written out in plain text, only whether it is filled.
        return "Email: $email Password: ${if (password.isEmpty()) "" else "****"}"
    }

    init {
        this.email = email
        this.password = password
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(password)
    }

}

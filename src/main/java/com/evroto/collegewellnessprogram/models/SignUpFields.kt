/*
 * Holds a sign-up form's first and last name, email, email confirmation and terms agreement as
 * bindable properties, and turns them into JSON through the shared gson instance.
 */
package com.evroto.collegewellnessprogram.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.evroto.collegewellnessprogram.util.gson

class SignUpFields (firstName: String = "", lastName: String = "", email: String = "", emailConfirm: String = "", agreedToTerms: Boolean = false) : BaseObservable() {

    @Expose
    @get:Bindable
    var firstName: String = ""

    @Expose
    @get:Bindable
    var lastName: String = ""

    @Expose
    @get:Bindable
    var email: String = ""

    @Expose
    @get:Bindable
    var emailConfirm: String = ""

    @Expose
    @get:Bindable
    var agreedToTerms: Boolean = false

    init {
        this.firstName = firstName
        this.lastName = lastName
        this.email = email
        this.emailConfirm = emailConfirm
        this.agreedToTerms = agreedToTerms
    }

    fun toJson() : String {
        return gson.toJson(this)
    }
}

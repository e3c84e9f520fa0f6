/*
 * Carries an id, name and favorite color as bindable properties that can be sent through a Parcel.
 */
package com.evroto.collegewellnessprogram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * The properties are val and are set straight from the constructor arguments, so their values are
 * fixed once the object is built.
 */
class TestUser(id: String = "", name: String = "", favoriteColor: String = "") : BaseObservable(), Parcelable {
    @get:Bindable
    val id: String = id

    @get:Bindable
    val name: String = name

    @get:Bindable
    val favoriteColor: String = favoriteColor

    companion object CREATOR : Parcelable.Creator<TestUser> {
        override fun createFromParcel(parcel: Parcel): TestUser {
            // Reads the three strings in the order writeToParcel writes them (id, name,
            // favoriteColor); the !! throws if any of them comes back null.
            return TestUser(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TestUser?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(favoriteColor)
    }

}

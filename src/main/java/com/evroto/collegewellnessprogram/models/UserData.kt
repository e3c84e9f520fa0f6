package com.evroto.collegewellnessprogram.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.Expose
import com.evroto.collegewellnessprogram.MyApp
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.models.svexa.UserResult
import com.evroto.collegewellnessprogram.util.gson
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID

@Suppress("DuplicatedCode")
class UserData(
        @DocumentId
        var id: String = UUID.randomUUID().toString(),
        @Bindable
        @Expose
        var displayName: String = "",
        @Bindable
        @Expose
        var email: String = "",
        @Bindable
        @Expose
        var gender: String = "",
        @Bindable
        @Expose
        var year: String = "",
        @Bindable
        @Expose
        var sports: ArrayList<String> = arrayListOf(),
        @Bindable
        @Expose
        var extracurricular: List<String> = arrayListOf(),
        @Bindable
        @Expose
        var userType: List<String> = arrayListOf(),
        @Bindable
        @Expose
        var status: Boolean = false,
        @Bindable
        @Expose
        var password: String = "",
        @Bindable
        @Expose
        var passwordConfirm: String = "",
        @Bindable
        @Expose
        var code: String = "",
        @Bindable
        @Expose
        var adminEnabled: Boolean = false,
        @Bindable
        @Expose
        var role: String = "user",
        @Bindable
        @Expose
        var agreedToTerms: Boolean = false,
        @Bindable
        @Expose
        var fcmToken: String = "",
        @Bindable
        @Expose
        var notificationTime: Long = defaultTime(10, 30),
        @Bindable
        @Expose
        var notificationEnabled: Boolean = true,
        @Bindable
        @Expose
        var notificationDays: MutableMap<String, Boolean>? = mutableMapOf(
                "monday" to true,
                "tuesday" to true,
                "wednesday" to true,
                "thursday" to true,
                "friday" to true,
                "saturday" to true,
                "sunday" to true
        ),
        @Bindable
        @Expose
        var svexa: HashMap<String, UserResult> = hashMapOf()
) : Parcelable, BaseObservable() {

    fun logJson(): String = gson.toJson(this)

    // Builds the map written to Firestore: id, status, password, passwordConfirm and adminEnabled
    // are left out, and updated is a sentinel that the server replaces with its own write time.
    fun toDocument() = mapOf(
            "displayName" to displayName,
            "email" to email,
            "gender" to gender,
            "year" to year,
            "sports" to sports,
            "extracurricular" to extracurricular,
            "agreedToTerms" to agreedToTerms,
            "updated" to FieldValue.serverTimestamp(),
            "code" to code,
            "role" to role,
            "fcmToken" to fcmToken,
            "notificationTime" to notificationTime,
            "notificationEnabled" to notificationEnabled,
            "notificationDays" to notificationDays,
            "svexa" to svexa,
            "userType" to userType
    )

    // Checks the given arguments rather than this object's fields; true when gender is blank or
    // sports or userType is empty. The two overloads below test the same rule on the fields.
    fun needsInfoTest(gender: String, sports: ArrayList<String>, userType: List<String>) = gender.isEmptyOrBlank() || sports.isEmpty() || userType.isEmpty()
    fun needsInfoTest() = gender.isEmptyOrBlank() || sports.isEmpty() || userType.isEmpty()
    fun needsInfoPrompt() = this.gender.isEmptyOrBlank() || this.sports.isEmpty() || this.userType.isEmpty()

    fun showInfoPrompt(context: Context) {
        // The missing items listed here are gender, sports and year, not userType; for example
        // blank gender and empty sports give "...provide: gender, sports." If nothing is missing,
        // the message ends with the colon followed by a period.
        val message = StringBuilder("Hello. You haven't filled out your full profile to get the best experience. Please be sure to provide: ").apply {
            val neededRequirements = mutableListOf<String>()
            if (gender.isEmptyOrBlank()) neededRequirements += "gender"
            if (sports.isEmpty()) neededRequirements += "sports"
            if (year.isEmptyOrBlank()) neededRequirements += "school year"
            append(neededRequirements.joinToString(", "))
            append(".")
        }

        MaterialDialog.Builder(context)
                .title("Settings Needed")
                .content(message.toString())
                .positiveText("OK")
                .onPositive { dialog, _ -> dialog.dismiss() }
                .build().show()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = object : Parcelable.Creator<UserData> {
            // Reads fields in exactly the order writeToParcel writes them; a change on one side
            // must be mirrored on the other, or every later field is read from the wrong position.
            // Booleans come back from ints, where any non-zero means true, and readString()!!
            // throws if a null string was written.
            override fun createFromParcel(source: Parcel): UserData = UserData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0,
                    (if (source.readInt() == 0) null else {
                        // A leading 0 marks a null notificationDays; otherwise a count follows,
                        // then that many key and 0/1 pairs, which the LinkedHashMap keeps in write
                        // order.
                        val size = source.readInt()
                        LinkedHashMap<String, Boolean>(size).apply {
                            for (i in 0 until size) {
                                val key = source.readString()!!
                                val value = source.readInt() != 0
                                put(key, value)
                            }
                        }
                    }),
                    source.readInt().let { size ->
                        HashMap<String, UserResult>(size).apply {
                            for (i in 0 until size) {
                                val key = source.readString()!!
                                // Each UserResult is read by its own CREATOR, so it consumes
                                // exactly the bytes its writeToParcel produced.
                                val value = UserResult.CREATOR.createFromParcel(source)
                                put(key, value)
                            }
                        }
                    }
            )

            override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
        }

        /**
         * toObject yields null when the snapshot holds no document; in that case a fresh UserData
         * with a new random id and the app's code is returned instead of null.
         */
        fun fromDocument(documentSnapshot: DocumentSnapshot): UserData {
            return documentSnapshot.toObject(UserData::class.java)?.apply {
                // A user with adminEnabled set but still holding the default role "user" is
                // promoted to "admin"; any other role is left alone.
                if (this.adminEnabled && this.role == "user") this.role = "admin"
                // A blank code takes the code of the running app type, and the other app type's
                // code is swapped for this one's, so GenEd builds see CODE_GENED and Athlete
                // builds see CODE_ATHLETE; any third code is kept as is.
                if (this.code.isBlank()) {
                    this.code = when (MyApp.appType) {
                        AppType.GenEd -> CODE_GENED
                        AppType.Athlete -> CODE_ATHLETE
                    }
                } else {
                    if (MyApp.appType == AppType.GenEd && this.code == CODE_ATHLETE) {
                        this.code = CODE_GENED
                    } else if (MyApp.appType == AppType.Athlete && this.code == CODE_GENED) {
                        this.code = CODE_ATHLETE
                    }
                }
            } ?: UserData().also {
                if (it.code.isBlank()) {
                    it.code = when (MyApp.appType) {
                        AppType.GenEd -> CODE_GENED
                        AppType.Athlete -> CODE_ATHLETE
                    }
                }
            }
        }

        /**
         * Uses the same code mapping as fromDocument but without the admin role promotion, and
         * returns null for a null snapshot or a missing document.
         */
        fun fromDocumentNullable(documentSnapshot: DocumentSnapshot?): UserData? {
            return documentSnapshot?.toObject(UserData::class.java)?.apply {
                if (this.code.isBlank()) {
                    this.code = when (MyApp.appType) {
                        AppType.GenEd -> CODE_GENED
                        AppType.Athlete -> CODE_ATHLETE
                    }
                } else {
                    if (MyApp.appType == AppType.GenEd && this.code == CODE_ATHLETE) {
                        this.code = CODE_GENED
                    } else if (MyApp.appType == AppType.Athlete && this.code == CODE_GENED) {
                        this.code = CODE_ATHLETE
                    }
                }
            }
        }

        /**
         * Turns a local hour and minute into the stored UTC HHmm number. Example in a zone at
         * UTC+2 today: (10, 30) gives "1030", parsed as 10:30 local on 1 January 1970, formatted
         * in UTC as "0830" and returned as 830. toLong drops leading zeros, which is why the
         * readers pad back to four digits. This runs as the constructor default, so each new
         * UserData starts at 10:30 local expressed in UTC.
         */
        fun defaultTime(hour: Int, minute: Int): Long {
            val timeString = createTimeText(hour) + createTimeText(minute)
            val parser = SimpleDateFormat("HHmm", Locale.ENGLISH)
            // Set Timezone
            parser.timeZone = zoneToday()
            val defaultTime = parser.parse(timeString)
            Log.d("USER", "Default Time: ${parser.format(defaultTime)}")
            // Convert to UTC
            parser.timeZone = TimeZone.getTimeZone("UTC")
            Log.d("USER", "Converted To UTC: ${parser.format(defaultTime)}")
            // Return UTC time
            return parser.format(defaultTime).toLong()
        }

        /**
         * Pads 0 to 9 to two digits so the concatenation always matches HHmm, for example (9, 5)
         * gives "0905"; 10 and up are used as is.
         */
        private fun createTimeText(input: Int) =
                if (input in 1..9) "0$input"
                else if (input == 0) "00" else input.toString()

        /**
         * The device zone at today's offset. "HHmm" alone parses to 1 January 1970, whose offset
         * misses daylight saving and any later change to the zone.
         */
        private fun zoneToday(): TimeZone =
                SimpleTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()), TimeZone.getDefault().id)

        const val CODE_GENED = "STUDMH"
        const val CODE_ATHLETE = "ATHLMH"
    }

    // Decodes the stored UTC time to a 12-hour local string. Example at UTC+2: 830 pads to "0830",
    // parses as 08:30 UTC and formats as "10:30 AM"; only the time of day is shown, so a result
    // past midnight simply wraps.
    fun timeDisplay(): String {
        // Pad to four digits so the HHmm pattern also parses times before 01:00
        val timeString = String.format(Locale.ENGLISH, "%04d", notificationTime)

        val parser = SimpleDateFormat("HHmm", Locale.ENGLISH)
        parser.timeZone = TimeZone.getTimeZone("UTC")
        val startTime = parser.parse(timeString)
        Log.d("USER", "TimeBefore: ${parser.format(startTime)}")
        // Convert back to default timezone
        parser.timeZone = TimeZone.getDefault()

        // This new formatter uses the device zone at today's offset, which is what turns the UTC
        // instant into local time.
        val formatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH).apply { timeZone = zoneToday() }

        return formatter.format(startTime)
    }

    // Works as the inverse of timeHours and timeMinutes: it encodes the local hour and minute the
    // same way defaultTime does and stores the result. Example at UTC-5: (7, 15) gives "0715",
    // which is 12:15 UTC, stored as 1215.
    fun setFromPicker(hour: Int, minute: Int) {
        val timeString = createTimeText(hour) + createTimeText(minute)
        val parser = SimpleDateFormat("HHmm", Locale.ENGLISH)
        // Set Timezone
        parser.timeZone = zoneToday()
        val defaultTime = parser.parse(timeString)
        Log.d("USER", "Default Time: ${parser.format(defaultTime)}")
        // Convert to UTC
        parser.timeZone = TimeZone.getTimeZone("UTC")
        Log.d("USER", "Converted To UTC: ${parser.format(defaultTime)}")
        // Save UTC time
        val utcTime = parser.format(defaultTime)
        notificationTime = utcTime.toLong()
    }

    // Same padding as the companion's createTimeText; inside instance methods this member is the
    // one resolved.
    private fun createTimeText(input: Int) =
            if (input in 1..9) "0$input"
            else if (input == 0) "00" else input.toString()

    // Returns the local hour of the stored time in 24-hour form, for example 830 at UTC+2 gives
    // 10; with timeMinutes it recovers what was passed to setFromPicker while the offset is
    // unchanged.
    fun timeHours(): Int {
        val timeString = String.format(Locale.ENGLISH, "%04d", notificationTime)

        val parser = SimpleDateFormat("HHmm", Locale.ENGLISH)
        parser.timeZone = TimeZone.getTimeZone("UTC")
        val startTime = parser.parse(timeString)
        // Convert back to default timezone
        parser.timeZone = TimeZone.getDefault()

        val formatter = SimpleDateFormat("HH", Locale.ENGLISH).apply { timeZone = zoneToday() }

        return formatter.format(startTime).toInt()
    }

    // Returns the local minute of the stored time; minutes only shift in zones whose offset is not
    // a whole number of hours, such as UTC+5:30, where 830 becomes 14:00 and gives 0.
    fun timeMinutes(): Int {
        val timeString = String.format(Locale.ENGLISH, "%04d", notificationTime)

        val parser = SimpleDateFormat("HHmm", Locale.ENGLISH)
        parser.timeZone = TimeZone.getTimeZone("UTC")
        val startTime = parser.parse(timeString)
        // Convert back to default timezone
        parser.timeZone = TimeZone.getDefault()

        val formatter = SimpleDateFormat("mm", Locale.ENGLISH).apply { timeZone = zoneToday() }

        return formatter.format(startTime).toInt()
    }

    override fun describeContents() = 0

    // The field order here is the contract that CREATOR reads back, and booleans go out as 1 or 0
    // ints.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(displayName)
            writeString(email)
            writeString(gender)
            writeString(year)
            writeStringList(sports)
            writeStringList(extracurricular)
            writeStringList(userType)
            writeInt((if (status) 1 else 0))
            writeString(password)
            writeString(passwordConfirm)
            writeString(code)
            writeInt((if (adminEnabled) 1 else 0))
            writeString(role)
            writeInt(if (agreedToTerms) 1 else 0)
            writeString(fcmToken)
            writeLong(notificationTime)
            writeInt(if (notificationEnabled) 1 else 0)
            // Copied to a local val so the null check smart-casts; the property is a var and
            // cannot be smart-cast.
            val notificationDays = this@UserData.notificationDays
            if (notificationDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(notificationDays.size)
                for (day in notificationDays) {
                    writeString(day.key)
                    writeInt(if (day.value) 1 else 0)
                }
            }
            // svexa has no null marker, only its size followed by each key and the UserResult's
            // own parcel form.
            writeInt(svexa.size)
            for ((key, value) in svexa) {
                writeString(key)
                value.writeToParcel(this, flags)
            }
        }
    }
}

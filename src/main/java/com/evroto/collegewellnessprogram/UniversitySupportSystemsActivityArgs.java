/*
 * Carries one required School argument under the key "SchoolData" and converts it to and from an
 * Android Bundle. fromBundle reads and checks the key, and toBundle writes it back as a Parcelable
 * or Serializable value. Builder assembles instances either from a School or by copying another
 * instance. Every path works on a HashMap keyed by the argument name, so the string "SchoolData"
 * must match across fromBundle, toBundle, the getters and the Builder.
 */
package com.evroto.collegewellnessprogram;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.evroto.collegewellnessprogram.models.school.School;

import java.io.Serializable;
import java.util.HashMap;

public class UniversitySupportSystemsActivityArgs implements NavArgs {
    /**
     * Keyed by argument name; an instance made by the no-argument constructor stays empty until
     * fromBundle fills it.
     */
    private final HashMap arguments = new HashMap();

    private UniversitySupportSystemsActivityArgs() {
    }

    /**
     * Copies the Builder's entries into this map, so later Builder changes don't alter the
     * instance already built.
     */
    private UniversitySupportSystemsActivityArgs(HashMap map) {
        this.arguments.putAll(map);
    }

    @NonNull
    public static UniversitySupportSystemsActivityArgs fromBundle(@NonNull Bundle bundle) {
        UniversitySupportSystemsActivityArgs args = new UniversitySupportSystemsActivityArgs();
        // Sets the class loader before any read so the bundle can rebuild the School object from
        // its stored form.
        bundle.setClassLoader(UniversitySupportSystemsActivityArgs.class.getClassLoader());
        if (bundle.containsKey("SchoolData")) {
            School schoolData;
            // The Parcelable/Serializable check runs before the read; if School is neither, every
            // call throws here even when the key is present.
            if (!Parcelable.class.isAssignableFrom(School.class) && !Serializable.class.isAssignableFrom(School.class)) {
                throw new UnsupportedOperationException(School.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                schoolData = (School) bundle.get("SchoolData");
            
                // A present key holding null is rejected just like a missing key, so every
                // instance returned by fromBundle holds a non-null School.
                if (schoolData == null) {
                    throw new IllegalArgumentException("Argument \"SchoolData\" is marked as non-null but was passed a null value.");
                } else {
                    args.arguments.put("SchoolData", schoolData);
                    return args;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"SchoolData\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public School getSchoolData() {
        // Non-null for instances made by fromBundle or either Builder path, since all of them
        // refuse a null School.
        return (School) this.arguments.get("SchoolData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An instance without the key yields an empty Bundle rather than an error.
        if (this.arguments.containsKey("SchoolData")) {
            School schoolData = (School) this.arguments.get("SchoolData");
            // putParcelable is preferred. The Serializable branch runs only when School is not
            // Parcelable and the value is non-null, and a null value falls through to
            // putParcelable.
            if (!Parcelable.class.isAssignableFrom(School.class) && schoolData != null) {
                if (Serializable.class.isAssignableFrom(School.class)) {
                    __result.putSerializable("SchoolData", (Serializable) Serializable.class.cast(schoolData));
                } else {
                    throw new UnsupportedOperationException(School.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putParcelable("SchoolData", (Parcelable) Parcelable.class.cast(schoolData));
            }
        }
        return __result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            UniversitySupportSystemsActivityArgs that = (UniversitySupportSystemsActivityArgs) object;
            // Instances differ if only one holds the key. Otherwise equality falls to
            // School.equals, and two null values count as equal.
            if (this.arguments.containsKey("SchoolData") != that.arguments.containsKey("SchoolData")) {
                return false;
            }
            if (this.getSchoolData() != null) {
                if (this.getSchoolData().equals(that.getSchoolData())) {
                    return true;
                }
            } else if (that.getSchoolData() == null) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // 31-multiplier fold over the single argument: with a null School the result is 31*1+0 =
        // 31, so equal instances hash alike.
        result = 31 * result + (this.getSchoolData() != null ? this.getSchoolData().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "UniversitySupportSystemsActivityArgs{SchoolData=" + this.getSchoolData() + "}";
    }

    /**
     * Mutable staging map; build() hands it to the copying constructor, so one Builder can produce
     * several independent instances.
     */
    public static class Builder {
        private final HashMap arguments;

        public Builder(@NonNull UniversitySupportSystemsActivityArgs original) {
            this.arguments = new HashMap();
            // Copies the original's entries, so edits through this Builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull School SchoolData) {
            this.arguments = new HashMap();
            // Rejects null up front, so a Builder always starts with the required argument
            // present.
            if (SchoolData != null) {
                this.arguments.put("SchoolData", SchoolData);
            } else {
                throw new IllegalArgumentException("Argument \"SchoolData\" is marked as non-null but was passed a null value.");
            }
        }

        @NonNull
        public UniversitySupportSystemsActivityArgs build() {
            return new UniversitySupportSystemsActivityArgs(this.arguments);
        }

        @NonNull
        public UniversitySupportSystemsActivityArgs.Builder setSchoolData(@NonNull School SchoolData) {
            if (SchoolData != null) {
                this.arguments.put("SchoolData", SchoolData);
                return this;
            } else {
                throw new IllegalArgumentException("Argument \"SchoolData\" is marked as non-null but was passed a null value.");
            }
        }

        @NonNull
        public School getSchoolData() {
            return (School) this.arguments.get("SchoolData");
        }
    }
}

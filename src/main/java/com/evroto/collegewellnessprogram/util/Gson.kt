/*
 * Holds one shared Gson that writes null fields and handles only fields marked with @Expose.
 */
package com.evroto.collegewellnessprogram.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

val gson: Gson =
    GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation().create()

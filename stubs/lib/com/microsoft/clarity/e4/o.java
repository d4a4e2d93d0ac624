/*
 * A small stand-in for the push SDK's own class, which no registry serves: the adapter lookup its
 * JSON adapters share, Moshi's adapter for a type with no qualifiers, checked to be there.
 */
package com.microsoft.clarity.e4;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class o {

    private o() {
    }

    public static <T> JsonAdapter<T> a(Moshi moshi, Type type, String name, String message) {
        JsonAdapter<T> adapter = moshi.adapter(type, Collections.emptySet(), name);
        Intrinsics.checkNotNullExpressionValue(adapter, message);
        return adapter;
    }
}

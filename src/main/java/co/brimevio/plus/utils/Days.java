/*
 * Runtime-retained Moshi JSON qualifier with no members, for selecting annotated adapters.
 */
package co.brimevio.plus.utils;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Days {
}

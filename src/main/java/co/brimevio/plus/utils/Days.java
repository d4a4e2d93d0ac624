package co.brimevio.plus.utils;

import com.microsoft.clarity.nc.f;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this annotation readable through reflection.
 */
@f
@Retention(RetentionPolicy.RUNTIME)
public @interface Days {
}

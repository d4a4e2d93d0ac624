/*
 * A small stand-in for the push SDK's own class, which no registry serves: the message that reports
 * a crash of the app, as UserAppCrashMessageJsonAdapter builds and writes it. The second constructor
 * is the defaulting one the adapter calls when the key is missing (bit 0 of mask); the default is
 * what a missing key leaves, false.
 */
package co.brimevio.plus.messages.upstream;

import co.brimevio.plus.messaging.UpstreamMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAppCrashMessage extends UpstreamMessage {

    public final boolean brimevioRelatedCrash;

    public UserAppCrashMessage(boolean brimevioRelatedCrash) {
        this.brimevioRelatedCrash = brimevioRelatedCrash;
    }

    public UserAppCrashMessage(boolean brimevioRelatedCrash, int mask, DefaultConstructorMarker marker) {
        this(brimevioRelatedCrash);
    }
}

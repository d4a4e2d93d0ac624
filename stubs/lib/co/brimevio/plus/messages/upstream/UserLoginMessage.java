/*
 * A small stand-in for the push SDK's own class, which no registry serves: the message that reports
 * a login or logout, as UserLoginMessageJsonAdapter builds and writes it. The second constructor is
 * the defaulting one the adapter calls when a key is missing (a set bit in mask); the defaults are
 * what a missing key leaves, false and null.
 */
package co.brimevio.plus.messages.upstream;

import co.brimevio.plus.messaging.UpstreamMessage;

import com.microsoft.clarity.u4.v0;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserLoginMessage extends UpstreamMessage {

    public final boolean login;
    public final String loginData;
    public final v0 loginTime;

    public UserLoginMessage(boolean login, String loginData, v0 loginTime) {
        this.login = login;
        this.loginData = loginData;
        this.loginTime = loginTime;
    }

    public UserLoginMessage(boolean login, String loginData, v0 loginTime, int mask, DefaultConstructorMarker marker) {
        this(login, loginData, loginTime);
    }
}

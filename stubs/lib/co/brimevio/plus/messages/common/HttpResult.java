/*
 * A small stand-in for the push SDK's own class, which no registry serves: the reply to an HTTP
 * sync, as HttpResultJsonAdapter builds and writes it. The second constructor is the defaulting one
 * the adapter calls when a key is missing (a set bit in mask); the defaults are what a missing key
 * leaves, null.
 */
package co.brimevio.plus.messages.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HttpResult {

    public final int status;
    public final String message;
    public final String messageId;

    public HttpResult(int status, String message, String messageId) {
        this.status = status;
        this.message = message;
        this.messageId = messageId;
    }

    public HttpResult(int status, String message, String messageId, int mask, DefaultConstructorMarker marker) {
        this(status, message, messageId);
    }
}

/*
 * A small stand-in for the push SDK's own class, which no registry serves: the base of its
 * exceptions, with the message constructor that BrimevioHttpSyncException calls.
 */
package co.brimevio.plus.internal;

public class BrimevioException extends Exception {

    public BrimevioException(String message) {
        super(message);
    }
}

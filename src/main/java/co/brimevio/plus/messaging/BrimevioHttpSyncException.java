package co.brimevio.plus.messaging;

import co.brimevio.plus.internal.BrimevioException;

/**
 * Exception indicating that something is wrong with http sync.
 */
public final class BrimevioHttpSyncException extends BrimevioException {
    /**
     * Carries only a message; no cause is attached.
     */
    public BrimevioHttpSyncException(String message) {
        super(message);
    }
}

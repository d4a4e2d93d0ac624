/*
 * A single process-wide holder of the last payment result, plus at most one listener that is
 * called each time changeState records a new value. Callers reach it only through getInstance,
 * because the constructor is private.
 */
package shared.common.model;

public class PaymentState {
    /**
     * Created on the first getInstance call and then reused, so every caller shares the same state
     * and listener.
     */
    private static PaymentState mInstance;
    private OnPaymentStateListener mListener;
    private boolean mState;

    public static PaymentState getInstance() {
        if (mInstance == null)
            mInstance = new PaymentState();
        return mInstance;
    }

    /**
     * Dereferences mListener without a check, so it may run only after the null check done in
     * changeState.
     */
    private void notifyStateChange() {
        mListener.payStateChanged();
    }

    /**
     * The new state is kept for getState; the listener, if one is set, is told of it.
     */
    public void changeState(boolean isSuccess) {
        mState = isSuccess;
        if (mListener != null) {
            notifyStateChange();
        }
    }

    public boolean getState(){
        return mState;
    }

    /**
     * Replaces any earlier listener, since only one is held; passing null stops notifications
     * while changeState still records the state.
     */
    public void setListener(OnPaymentStateListener mListener) {
        this.mListener = mListener;
    }

    public interface OnPaymentStateListener {
        void payStateChanged();
    }

    private PaymentState() {
    }
}

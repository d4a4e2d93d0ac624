/*
 * Process-wide singleton holding one boolean state and at most one listener; getInstance creates
 * the instance lazily on first call. changeState stores the value and notifies only when a
 * listener is set.
 */
package features.store.model;

public class LotteryState {
    private static LotteryState mInstance;
    private boolean mState;

    public interface OnLotteryStateListener {
        void LotteryStateChanged();
    }

    private OnLotteryStateListener mListener;


    private LotteryState() {

    }

    public static LotteryState getInstance() {
        if (mInstance == null) {
            mInstance = new LotteryState();
        }
        return mInstance;
    }

    /**
     * Only changeState calls this, after its null check, which keeps mListener non-null here.
     */
    private void notifyStateChange() {
        mListener.LotteryStateChanged();
    }

    /**
     * Without a listener this call does nothing, so the state is not stored until setListener has
     * been called.
     */
    public void changeState(boolean state) {
        if (mListener != null) {
            mState = state;
            notifyStateChange();
        }
    }

    public boolean getState() {
        return mState;
    }

    public void setListener(OnLotteryStateListener mListener) {
        this.mListener = mListener;
    }



}

/*
 * A small stand-in for the push SDK's own class, which no registry serves: the base of the upstream
 * messages, holding the time each carries (a new time value until one is set).
 */
package co.brimevio.plus.messaging;

import com.microsoft.clarity.u4.v0;

public abstract class UpstreamMessage {

    private v0 time = new v0();

    public v0 getTime() {
        return time;
    }

    public void setTime(v0 time) {
        this.time = time;
    }
}

/*
 * Callback with a per-tick long time value and a finish signal.
 */
package app.settings;

public interface TickListener {
    void onTick(long time);

    void onFinish();

}

/*
 * When run, tells the stored fake-toast object to fade out over 800 milliseconds; each instance
 * acts only on the object it was built with.
 */
package app.takemoney.listeners;

import com.renbeto.takemoney.activity.ForecastFunction3Activity$fakeToast$1$1;

/**
 * 让假的 toast 淡出
 */
public final class FakeToastRunnable implements Runnable {
    public FakeToastRunnable(ForecastFunction3Activity$fakeToast$1$1 forecastFunction3Activity$fakeToast$1$1) {
        task = forecastFunction3Activity$fakeToast$1$1;
    }

    @Override
    public final void run() {
        task.fadeOut(800L);
    }

    public final ForecastFunction3Activity$fakeToast$1$1 task;
}

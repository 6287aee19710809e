/*
 * Starts the game's background sound through the activity's playBackground once the MediaPlayer
 * reports it is prepared, so playback begins only after preparation completes.
 */
package app.takemoney.listeners;

import android.media.MediaPlayer;

import com.renbeto.takemoney.activity.ForecastFunction3Activity;

/**
 * 炸金花音效准备完成后的回调
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public MediaPreparedListener(ForecastFunction3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.playBackground();
    }

    public final ForecastFunction3Activity activity;
}

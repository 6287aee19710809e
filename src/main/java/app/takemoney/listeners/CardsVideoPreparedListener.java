package app.takemoney.listeners;

import android.media.MediaPlayer;

import com.renbeto.takemoney.activity.LuckyCardsActivity;

/**
 * Lucky Cards' background music callback: starts the music once the player is prepared.
 */
public final class CardsVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public CardsVideoPreparedListener(LuckyCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.playBackground();
    }

    public final LuckyCardsActivity activity;
}

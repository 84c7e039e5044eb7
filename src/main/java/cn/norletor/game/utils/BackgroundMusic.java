/*
 * Holds one app-wide MediaPlayer behind a lazily created singleton, so every screen starts, pauses
 * and stops the same track. play always releases any current player first, then opens the asset
 * descriptor, prepares synchronously and starts. stop releases and nulls the player, and isPlaying
 * and pause check for that null before touching it.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * One background-music player for the app, playing a file from the assets.
 */
public class BackgroundMusic {
    private static final String TAG = "BackgroundMusic";
    private static BackgroundMusic instance;

    private final Context context;
    private MediaPlayer player;

    private BackgroundMusic(Context context) {
        // The singleton keeps the application context rather than the caller's, so it does not
        // hold on to an activity for its whole life.
        this.context = context.getApplicationContext();
    }

    public static synchronized BackgroundMusic getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusic(context);
        }
        return instance;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Starts the asset from its beginning; a missing or unreadable asset leaves the music off. */
    public void play(String assetName, boolean loop) {
        // Releasing the old player first makes a second play call replace the track instead of
        // overlapping it.
        stop();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            try {
                player = new MediaPlayer();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                // The descriptor is closed once the data source is set, and also when
                // setDataSource throws.
                fd.close();
            }
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.w(TAG, "cannot play " + assetName, e);
            // A failure after the player was created releases it again, so isPlaying then reports
            // false.
            stop();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

/*
 * Wraps an ExoPlayer whose media is read through one disk cache shared by every instance. obtain
 * reuses a recycled wrapper from a static pool or builds a new one, and recycle stops and empties
 * the player and puts it back. The other methods pass straight through to the player. The cache is
 * created on first use and can be emptied with clearCache.
 */
package com.cd.ydcd.video;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An ExoPlayer reading through the shared video cache. */
public class PlayerWrapper {
    /**
     * Holds wrappers returned by recycle; obtain takes the last one added.
     */
    private static final List<PlayerWrapper> pool = new ArrayList<>();
    private static SimpleCache cache;

    private final SimpleExoPlayer player;

    private PlayerWrapper(Context context) {
        CacheDataSource.Factory dataSource = new CacheDataSource.Factory()
                .setCache(cache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context));
        player = new SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSource))
                .build();
    }

    /**
     * Synchronized on the class so that this class builds at most one cache over the directory.
     * The evictor drops least recently used data beyond 256 MiB (268,435,456 bytes).
     */
    private static synchronized SimpleCache cache(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "video"),
                    new LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024), new ExoDatabaseProvider(context));
        }
        return cache;
    }

    public static PlayerWrapper obtain(Context context) {
        // The application context keeps a pooled player from holding on to an activity.
        return pool.isEmpty() ? new PlayerWrapper(context.getApplicationContext()) : pool.remove(pool.size() - 1);
    }
    public static synchronized void clearCache() {
        if (cache == null) return;
        // The keys are copied first so that removing resources does not change the set being
        // looped over.
        for (String key : new ArrayList<>(cache.getKeys())) {
            cache.removeResource(key);
        }
    }
    public void recycle() {
        // Stopping, clearing the items and detaching the surface leaves the player ready for a new
        // url and surface before it goes back into the pool.
        player.stop();
        player.clearMediaItems();
        player.clearVideoSurface();
        pool.add(this);
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        player.removeListener(listener);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        player.setVideoSurfaceView(surfaceView);
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public float getVolume() {
        return player.getVolume();
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void setUrl(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
    }

    public void prepare() {
        player.prepare();
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }
}

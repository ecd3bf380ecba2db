// Stands in for ExoPlayer's Player (shrunk c.c.b.a.y): not served here; plain stand-in.
package c.c.b.a;

import c.c.b.a.n0.n;

public interface y {

    // Player.EventListener
    interface b_2 {

        // onPlayerError
        void a(h_2 error);

        // onPlayerStateChanged: state 1 idle, 2 buffering, 3 ready, 4 ended
        void a(boolean playWhenReady, int playbackState);

        // onShuffleModeEnabledChanged
        void b(boolean shuffleModeEnabled);

        // onPositionDiscontinuity
        void c(int reason);

        // onTimelineChanged
        void a(g0 timeline, Object manifest, int reason);

        // onTracksChanged
        void a(n trackGroups, c.c.b.a.p0.g_2 trackSelections);

        // onPlaybackParametersChanged
        void a(w playbackParameters);

        // onLoadingChanged
        void a(boolean isLoading);

        // onRepeatModeChanged
        void b(int repeatMode);

        // onSeekProcessed
        void b();
    }
}

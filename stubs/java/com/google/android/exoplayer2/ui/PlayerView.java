// Stands in for ExoPlayer's PlayerView (exoplayer-ui): not served here; plain stand-in. A frame
// that layouts can hold and that keeps its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.y;

public class PlayerView extends FrameLayout {

    private y player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(y player) {
        this.player = player;
    }
}

// Stands in for AdMob's banner AdView (play-services-ads): not served here; plain stand-in.
// A view that layouts can hold; no ad ever loads, so it takes no room unless the layout fixes
// its size. a() destroy, b() pause, c() resume, a(request) load: the shrunk names.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public void a(d_2 request) {
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void a() {
    }

    public void destroy() {
        a();
    }

    public void b() {
    }

    public void pause() {
        b();
    }

    public void c() {
    }

    public void resume() {
        c();
    }
}

// Stands in for AdMob's ad listener under its shrunk name b_2 (play-services-ads): not served
// here; plain stand-in. a() ad closed, a(int) failed to load, c(), d(), e() the other events.
package com.google.android.gms.ads;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}

// Stand-in for PRDownloader's OnCancelListener (shrunk name c.b.b_2); the app gives it no body.
package c.b;

public interface b_2 {
}

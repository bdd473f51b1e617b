// Stand-in for CardView's CardViewDelegate (androidx.cardview:cardview, not served) under its shrunk name: c() the card
// background, b() useCompatPadding, a() preventCornerOverlap, d() sets the shadow padding.
package g0;

public interface b_2 {
    Object c();

    boolean b();

    boolean a();

    void d(int left, int top, int right, int bottom);
}

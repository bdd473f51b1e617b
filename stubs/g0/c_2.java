// Stand-in for CardView's CardViewImpl (androidx.cardview:cardview, not served) under its shrunk name: how a card
// draws its background and shadow.
package g0;

public interface c_2 {
}

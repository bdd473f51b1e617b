// Stand-in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart, not served here): the entries, colours and
// drawing flags of one line. The fields and methods carry the shrunk names the app calls; the library's names are noted.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    /** mColors: the first colour draws the line (the library's default is rgb(140, 234, 255)). */
    public List<Integer> a = new ArrayList<>(List.of(0xFF8CEAFF));
    /** mEntries */
    public List<Entry> o;
    /** mDrawCircles */
    public boolean H = true;
    /** mDrawValues */
    public boolean k = true;
    /** mHighlightEnabled */
    public boolean j = true;
    public final String label;
    public float xMin, xMax, yMin, yMax;

    public LineDataSet(List<Entry> entries, String label) {
        this.o = entries;
        this.label = label;
        g0();
    }

    /** calcMinMax: the bounds of the entries. */
    public void g0() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : o) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }
}

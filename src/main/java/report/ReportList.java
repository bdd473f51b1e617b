package report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A read-only list of parsed report values. */
public final class ReportList {
    public final List<Object> items;

    public ReportList(List<Object> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }
}

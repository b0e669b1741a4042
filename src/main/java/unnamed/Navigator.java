/*
 * Tracks a position within a vector of items. move wraps past either end and setIndex clamps, and
 * both notify the listener. items and listener must be set before either is called.
 */
package unnamed;

import java.util.Vector;

public final class Navigator {
    public Listener listener;
    public Vector items;
    public int index;
    private String title;
    
    public Navigator(String title) {
        this.title = title;
    }
    
    final void move(int i) {
        // With 3 items and index 2, move(1) wraps to 0, and move(-1) from 0 goes to 2.
        index += i;

        if (index >= items.size()) {
            index = 0;
        } else if (index < 0) {
            index = items.size() - 1;
        }

        listener.updateNavigator(this);
    }

    public final void setIndex(int i) {
        index = i;

        if (index >= items.size()) {
            // With an empty vector the index ends at -1.
            index = items.size() - 1;
        } else if (index < 0) {
            index = 0;
        }

        listener.updateNavigator(this);
    }

    public final void setItems(Vector v) {
        items = v;
    }
    
    final String getLabel() {
        // The position is shown one-based, for example "Notes [3/10]".
        return (title + " [" + (index + 1) + "/" + items.size() + "]");
    }
}

/*
 * Declares one callback that is handed a Size when dimensions change.
 */
package app.render;

import app.render.geometry.Size;

public interface Listener {
    void onChanged(Size dimensions);
}

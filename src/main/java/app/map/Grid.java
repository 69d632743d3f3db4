/*
 * Plain holder for a row list plus integer width and height.
 */
package app.map;

import java.util.ArrayList;

public final class Grid {
    public ArrayList rows = null;
    public int width = 0;
    public int height = 0;
}

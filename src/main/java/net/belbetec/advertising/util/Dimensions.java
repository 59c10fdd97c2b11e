package net.belbetec.advertising.util;

/**
 * A pair of ints: an aspect ratio (x:y) or a view size (width x height).
 */
@Deprecated
public class Dimensions {

    private int x;
    private int y;

    public Dimensions(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}

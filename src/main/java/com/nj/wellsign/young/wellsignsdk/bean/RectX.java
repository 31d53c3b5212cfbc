package com.nj.wellsign.young.wellsignsdk.bean;

/**
 * A rectangle on a PDF page, in PDF points: its corner and size.
 */
public class RectX {

    private float x;
    private float y;
    private float width;
    private float height;

    public RectX(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}

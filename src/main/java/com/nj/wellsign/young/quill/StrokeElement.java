package com.nj.wellsign.young.quill;

import java.util.LinkedList;

/**
 * The path of one stroke: its colour and its points in page units.
 */
public class StrokeElement {

    private final int color;
    private final LinkedList<GraphicsElement.Point> points;

    public StrokeElement(int color, LinkedList<GraphicsElement.Point> points) {
        this.color = color;
        this.points = points;
    }

    public int getColor() {
        return color;
    }

    public LinkedList<GraphicsElement.Point> getPoints() {
        return points;
    }
}

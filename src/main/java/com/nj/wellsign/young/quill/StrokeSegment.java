package com.nj.wellsign.young.quill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * One stroke of ink, from pen down to pen up: its points in page units, colour and pen width.
 * A cleared stroke is wiped out; a permanent one is already saved into the PDF and is not
 * removed by clearing the page.
 */
public class StrokeSegment {

    public final LinkedList<GraphicsElement.Point> points = new LinkedList<>();
    public int color;
    public float thickness;
    public boolean cleared;
    public boolean permanent;

    public StrokeSegment(int color, float thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    /** The stroke's path, as one element. */
    public List<StrokeElement> getStrokes() {
        return Collections.singletonList(new StrokeElement(color, points));
    }

    /** The stroke as JSON, as fromJson reads it back. */
    public String getPointData() {
        return points.isEmpty() ? null : new Gson().toJson(this);
    }

    /** The stroke written by getPointData, or null for text that is no stroke. */
    public static StrokeSegment fromJson(String json, Gson gson) {
        try {
            StrokeSegment stroke = gson.fromJson(json, StrokeSegment.class);
            return stroke == null || stroke.points == null || stroke.points.isEmpty() ? null : stroke;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Draws the stroke, with page units scaled by scale and moved by the origin.
     *
     * @param penScale pixels per unit of pen width
     */
    void draw(Canvas canvas, Paint paint, float scale, float originX, float originY, float penScale) {
        if (cleared || points.isEmpty()) {
            return;
        }
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1, thickness * penScale));
        Path path = new Path();
        GraphicsElement.Point first = points.getFirst();
        path.moveTo(originX + first.x * scale, originY + first.y * scale);
        for (GraphicsElement.Point p : points) {
            path.lineTo(originX + p.x * scale, originY + p.y * scale);
        }
        if (points.size() == 1) {
            path.lineTo(originX + first.x * scale + 0.5f, originY + first.y * scale);
        }
        canvas.drawPath(path, paint);
    }

    /** True when a point of the stroke lies within the given distance, in page units. */
    boolean isNear(float x, float y, float distance) {
        for (GraphicsElement.Point p : points) {
            if (Math.abs(p.x - x) <= distance && Math.abs(p.y - y) <= distance) {
                return true;
            }
        }
        return false;
    }
}

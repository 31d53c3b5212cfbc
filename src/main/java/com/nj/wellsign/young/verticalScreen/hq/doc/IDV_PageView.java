/*
 * Declares the contract of one page as shown on screen. Conversions come in pairs, one for each
 * direction, and each takes the point or rectangle object and returns only a boolean. Redraw
 * requests accept integer or float areas. Getters expose the page's size, display matrix, index
 * and model page.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_PointF;

/**
 * One page as the viewer shows it: converts between document, page-view and viewer coordinates
 * and redraws parts of the page.
 */
public interface IDV_PageView {

	boolean docToPageViewPoint(PointF point);

	/**
	 * Same conversion as above, for the model's own point type.
	 */
	boolean docToPageViewPoint(DM_PointF point);

	boolean pageViewToDocPoint(PointF point);

	boolean pageViewToDocPoint(DM_PointF point);

	boolean docViewerToPageViewPoint(PointF point);

	boolean pageViewToDocViewerPoint(PointF point);

	boolean docToPageViewRect(RectF rect);

	/**
	 * Converts a length rather than a position, so it returns the new value instead of a boolean.
	 */
	float docToPageViewThickness(float thickness);

	boolean pageViewToDocRect(RectF rect);

	boolean docViewerToPageViewRect(RectF rect);

	boolean pageViewToDocViewerRect(RectF rect);

	float pageViewToDocThickness(float thickness);

	boolean isVisible();

	void invalidate(Rect rect);

	void invalidateF(RectF rectf);

	/**
	 * Adds flags for redrawing and for rebuilding the wallpaper, and takes a callback of the
	 * model's event type.
	 */
	void invalidateForModify(Rect rect, boolean needRedraw, boolean needMakeWallpaper,
			DM_Event.ICallback overrideCallback);

	/**
	 * Same request as above, for a float rectangle.
	 */
	void invalidateForModifyF(RectF rectf, boolean needRedraw, boolean needMakeWallpaper,
			DM_Event.ICallback overrideCallback);

	int getWidth();

	int getHeight();

	Matrix getDisplayMatrix();

	int getPageIndex();

	DM_Page getPage();
}

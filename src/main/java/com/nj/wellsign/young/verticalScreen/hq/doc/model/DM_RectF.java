/*
 * Serializable float rectangle with y pointing up: top lies above bottom, so height is top minus
 * bottom, and a non-empty rectangle has left < right and bottom < top. The overlap test, clipping
 * and union all depend on that order. contains hands Android a RectF with top and bottom swapped,
 * so Android's top-below-bottom rule applies.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

public class DM_RectF
		implements Serializable {
	private static final long serialVersionUID = 1L;
	public float bottom;
	public float left;
	public float right;
	public float top;

	public DM_RectF() {
		this.left = (this.top = this.right = this.bottom = 0.0F);
	}

	public DM_RectF(float left, float top, float right, float bottom) {
		set(left, top, right, bottom);
	}

	public DM_RectF(RectF r) {
		// A null source leaves all four edges at 0.
		if (r != null) {
			set(r.left, r.top, r.right, r.bottom);
		}
	}

	public DM_RectF(DM_RectF r) {
		if (r != null) {
			set(r.left, r.top, r.right, r.bottom);
		}
	}

	public boolean contains(float x, float y) {
		// For left 0, bottom 0, right 10, top 20, this builds RectF(0, 0, 10, 20), so the point
		// (5, 5) is inside.
		RectF rect = new RectF(this.left, this.bottom, this.right, this.top);
		return rect.contains(x, y);
	}

	public boolean contains(float left, float top, float right, float bottom) {
		return (contains(left, top)) && (contains(right, bottom));
	}

	public boolean equals(DM_RectF rhs) {
		return (this.left == rhs.left) && (this.top == rhs.top)
				&& (this.right == rhs.right) && (this.bottom == rhs.bottom);
	}

	public float height() {
		return this.top - this.bottom;
	}

	/**
	 * Positive values shrink every side: inset(1, 2) turns left 0, bottom 0, right 10, top 20 into
	 * 1, 2, 9, 18.
	 */
	public void inset(float dx, float dy) {
		this.left += dx;
		this.bottom += dy;
		this.right -= dx;
		this.top -= dy;
	}

	public boolean intercts(RectF other) {
		// Strict comparisons, so rectangles that only share an edge do not overlap; the RectF
		// argument is read with top above bottom as well.
		return (this.left < other.right) && (other.left < this.right)
				&& (this.top > other.bottom) && (other.top > this.bottom);
	}

	public boolean intercts(DM_RectF other) {
		return (this.left < other.right) && (other.left < this.right)
				&& (this.top > other.bottom) && (other.top > this.bottom);
	}

	public boolean intersect(RectF other) {
		if ((this.left < other.right) && (other.left < this.right)
				&& (this.top > other.bottom) && (other.top > this.bottom)) {
			// Each edge moves inward to the other rectangle's edge, leaving the overlap in place;
			// with no overlap nothing changes.
			if (this.left < other.left) {
				this.left = other.left;
			}
			if (this.bottom < other.bottom) {
				this.bottom = other.bottom;
			}
			if (this.right > other.right) {
				this.right = other.right;
			}
			if (this.top > other.top) {
				this.top = other.top;
			}
			return true;
		}
		return false;
	}

	public boolean intersect(DM_RectF other) {
		if ((this.left < other.right) && (other.left < this.right)
				&& (this.top > other.bottom) && (other.top > this.bottom)) {
			if (this.left < other.left) {
				this.left = other.left;
			}
			if (this.bottom < other.bottom) {
				this.bottom = other.bottom;
			}
			if (this.right > other.right) {
				this.right = other.right;
			}
			if (this.top > other.top) {
				this.top = other.top;
			}
			return true;
		}
		return false;
	}

	public void set(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void set(DM_RectF r) {
		set(r.left, r.top, r.right, r.bottom);
	}

	public Rect toRect() {
		return new Rect((int) this.left, (int) this.top, (int) this.right,
				(int) this.bottom);
	}

	public RectF toRectF() {
		return new RectF(this.left, this.top, this.right, this.bottom);
	}

	public void union(float left, float top, float right, float bottom) {
		// An empty or inverted argument is ignored, and an empty receiver takes the argument's
		// edges outright.
		if ((left < right) && (bottom < top)) {
			if ((this.left < this.right) && (this.bottom < this.top)) {
				if (this.left > left) {
					this.left = left;
				}
				if (this.top < top) {
					this.top = top;
				}
				if (this.right < right) {
					this.right = right;
				}
				// Bottom moves only when the argument's is lower; otherwise the method returns
				// early. Union of 0,10,10,0 with 5,20,15,5 gives left 0, top 20, right 15, bottom
				// 0.
				if (!(this.bottom > bottom)) {
					return;
				}
			} else {
				this.left = left;
				this.top = top;
				this.right = right;
			}
			this.bottom = bottom;
		}
	}

	public void union(DM_RectF r) {
		union(r.left, r.top, r.right, r.bottom);
	}

	public float width() {
		return this.right - this.left;
	}
}

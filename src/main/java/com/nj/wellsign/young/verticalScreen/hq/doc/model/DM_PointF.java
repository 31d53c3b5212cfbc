/*
 * Serializable, mutable float point with in-place negate, offset and set, plus Euclidean length;
 * length(3, 4) computes sqrt(9 + 16) = 5.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import android.graphics.Point;
import android.graphics.PointF;

import java.io.Serializable;

public class DM_PointF implements Serializable {
	  private static final long serialVersionUID = 1L;
	  public float x;
	  public float y;
	 
	  public DM_PointF() {}
	 
	  public DM_PointF(float x, float y)
	  {
	    this.x = x;
	    this.y = y;
	  }
	  /**
	   * Converts from an integer Android Point; ints above 2^24 in magnitude lose precision as
	   * floats.
	   */
	  public DM_PointF(Point ptf)
	  {
	    this.x = ptf.x;
	    this.y = ptf.y;
	  }
	  public DM_PointF(DM_PointF p) { this.x = p.x;
	    this.y = p.y; }
	 
	  public static float length(float x, float y)
	  {
	    return (float)Math.sqrt(x * x + y * y);
	  }
	  /**
	   * Exact float comparison with no tolerance, so points reached by different arithmetic may
	   * compare unequal.
	   */
	  public final boolean equals(float x, float y) {
	    return (this.x == x) && (this.y == y);
	  }
	  public final float length() {
	    return length(this.x, this.y);
	  }
	  public final void negate() {
	    this.x = (-this.x);
	    this.y = (-this.y);
	  }
	  public final void offset(float dx, float dy) {
	    this.x += dx;
	    this.y += dy;
	  }
	  public final void set(float x, float y) {
	    this.x = x;
	    this.y = y;
	  }
	  public final void set(PointF p) {
	    this.x = p.x;
	    this.y = p.y;
	  }
	  public final void set(DM_PointF p) {
	    this.x = p.x;
	    this.y = p.y;
	  }
	}

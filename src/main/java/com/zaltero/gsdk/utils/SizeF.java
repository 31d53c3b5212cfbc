package com.zaltero.gsdk.utils;

/**
 * A width and height in PDF points.
 */
public class SizeF {

	private final float width;
	private final float height;

	public SizeF(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}

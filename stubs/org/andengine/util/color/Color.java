// Stand-in for AndEngine's Color: an immutable RGBA value (0..1) that compares by value.
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);

	/**
	 * Fields are final and there are no setters, unlike AndEngine's Color, whose components can be
	 * changed through set methods.
	 */
	private final float red, green, blue, alpha;

	public Color(float red, float green, float blue) {
		this(red, green, blue, 1);
	}

	public Color(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Color)) {
			return false;
		}
		Color c = (Color) o;
		return Float.compare(red, c.red) == 0 && Float.compare(green, c.green) == 0
				&& Float.compare(blue, c.blue) == 0 && Float.compare(alpha, c.alpha) == 0;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new float[] { red, green, blue, alpha });
	}

	@Override
	public String toString() {
		return "Color(" + red + ", " + green + ", " + blue + ", " + alpha + ")";
	}
}

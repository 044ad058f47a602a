// Stand-in for AndEngine's Text: a string of fixed capacity whose size follows the font (longest line x advance, lines x line height).
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font font;
	private final int capacity;
	private CharSequence text;
	private TextOptions textOptions = new TextOptions();

	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
		this(x, y, font, text, text.length(), vbom);
	}

	public Text(float x, float y, Font font, CharSequence text, int capacity, VertexBufferObjectManager vbom) {
		super(x, y, 0, 0);
		this.font = font;
		this.capacity = capacity;
		setText(text);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		// Over capacity this throws IllegalArgumentException; AndEngine's Text throws
		// OutOfCharactersException.
		if (text.length() > capacity) {
			throw new IllegalArgumentException("Text of " + text.length() + " characters exceeds the capacity " + capacity);
		}
		this.text = text;
		String[] lines = text.toString().split("\n", -1);
		int longest = 0;
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		// Auto-wrap is ignored, so only explicit newlines split lines, unlike AndEngine, which
		// breaks lines at the wrap width.
		setSize(longest * font.getAdvance(), lines.length * font.getLineHeight());
	}


	public void setTextOptions(TextOptions textOptions) {
		this.textOptions = textOptions;
	}
}

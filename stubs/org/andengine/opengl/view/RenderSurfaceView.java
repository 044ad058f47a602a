// Stand-in for AndEngine's RenderSurfaceView: a plain View (no GL) that reports its first size and passes touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine engine;
	private IRendererListener rendererListener;
	private boolean created;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(Engine engine, IRendererListener rendererListener) {
		this.engine = engine;
		this.rendererListener = rendererListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// This reports only the first non-zero size, once, whereas AndEngine's renderer calls
		// onSurfaceCreated each time the GL surface is created.
		if (!created && w > 0 && h > 0 && rendererListener != null) {
			created = true;
			rendererListener.onSurfaceCreated();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return engine.onTouch(event, getWidth(), getHeight());
	}
}

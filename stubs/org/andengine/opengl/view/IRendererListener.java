// Stand-in for AndEngine's IRendererListener: told once the render view is up (attached and sized).
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}

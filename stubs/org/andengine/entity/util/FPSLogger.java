// Stand-in for AndEngine's FPSLogger: an update handler with nothing to show.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Logs nothing, unlike AndEngine's FPSLogger, which logs the frame rate at intervals.
 */
public class FPSLogger implements IUpdateHandler {
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}

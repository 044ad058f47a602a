// Stand-in for AndEngine's IAccelerationListener.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationChanged(AccelerationData pAccelerationData);

	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);
}

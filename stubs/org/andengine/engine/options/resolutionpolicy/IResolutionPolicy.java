// Stand-in for AndEngine's IResolutionPolicy: nothing is drawn, so it only names the choice.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}

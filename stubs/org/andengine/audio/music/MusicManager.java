// Stand-in for AndEngine's MusicManager: there is no audio device, so it holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}

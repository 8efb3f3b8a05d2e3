// Stand-in for AndEngine: a loaded sound effect; the device's sound is not rebuilt, so play does nothing.
package org.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}
}

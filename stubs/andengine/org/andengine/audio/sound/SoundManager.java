// Stand-in for AndEngine: the engine's sound manager, handed to SoundFactory.
package org.andengine.audio.sound;

public class SoundManager {
}

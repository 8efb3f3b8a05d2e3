// Stand-in for AndEngine: keeps the asset folder of music; no music is played.
package org.andengine.audio.music;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}

// Stand-in for the Xiaomi game-center SDK: screen orientations.
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
	horizontal, vertical
}

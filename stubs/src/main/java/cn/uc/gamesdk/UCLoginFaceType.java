// Stand-in for the UC game SDK: login screen kinds.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET, USE_STANDARD
}

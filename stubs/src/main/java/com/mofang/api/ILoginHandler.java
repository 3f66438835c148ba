// Stand-in for the game engine's API (com.mofang.api): the login hooks the engine calls.
package com.mofang.api;

public interface ILoginHandler {

	void onLogin(EventArgs e);

	void onLoginCompleted(EventArgs e);

	void onLoginError(EventArgs e);

	void onEnterGame(String extendData);
}

// Stand-in for the game engine's API (com.mofang.api): keeps the handlers the game registers and the two
// delegates the game calls back into.
package com.mofang.api;

public final class MofangAPI {

	private static ILoginHandler loginHandler;
	private static ICommonHandler commonHandler;
	private static IEventsHandler eventsHandler;
	private static IPayHandler payHandler;
	private static LoginDelegate loginDelegate = new LoginDelegate();
	private static CommonDelegate commonDelegate = new CommonDelegate();

	private MofangAPI() {
	}

	/** Test hook: fresh delegates, as for a newly started engine. */
	public static void reset() {
		loginDelegate = new LoginDelegate();
		commonDelegate = new CommonDelegate();
	}

	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static void setCommonHandler(ICommonHandler handler) {
		commonHandler = handler;
	}

	public static void setEventsHandler(IEventsHandler handler) {
		eventsHandler = handler;
	}

	public static void setPayHandler(IPayHandler handler) {
		payHandler = handler;
	}

	public static ILoginHandler getLoginHandler() {
		return loginHandler;
	}

	public static ICommonHandler getCommonHandler() {
		return commonHandler;
	}

	public static IEventsHandler getEventsHandler() {
		return eventsHandler;
	}

	public static IPayHandler getPayHandler() {
		return payHandler;
	}

	public static LoginDelegate getLoginDelegate() {
		return loginDelegate;
	}

	public static CommonDelegate getCommonDelegate() {
		return commonDelegate;
	}
}

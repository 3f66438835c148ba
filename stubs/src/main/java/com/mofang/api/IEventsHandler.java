// Stand-in for the game engine's API (com.mofang.api): receives the engine's game events.
package com.mofang.api;

import java.util.Map;

public interface IEventsHandler {

	void onEvent(EventArgs e);

	class EventArgs extends com.mofang.api.EventArgs {
		public EventArgs(int eventId, Map<String, String> data) {
			super(eventId, data);
		}
	}
}

// Stand-in for the game engine's API (com.mofang.api): an engine event with an id and string data.
package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

public class EventArgs {

	private final int eventId;
	private final Map<String, String> data;

	public EventArgs(int eventId, Map<String, String> data) {
		this.eventId = eventId;
		this.data = new HashMap<String, String>(data);
	}

	public int getEventId() {
		return eventId;
	}

	public String getEventData(String key) {
		return data.get(key);
	}
}

/*
 * Holds one online event as three final values, a type, a lane and a message, set once by the
 * constructor without null checks; the getters return them as stored and toString prints all three
 * inside braces.
 */
package com.draravex.djmainscreen;

import com.draravex.djonlineevents.EventType;
import com.draravex.djonlineevents.OnlineEventLanes;

public final class OnlineEventData {

	final EventType type;

	final OnlineEventLanes lane;

	final String message;

	public OnlineEventData(final EventType type, final OnlineEventLanes lane, final String message) {
		this.type = type;
		this.lane = lane;
		this.message = message;
	}

	public EventType getType() {
		return type;
	}

	public OnlineEventLanes getLane() {
		return lane;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "OnlineEventData{" + "type=" + type + "," + "lane=" + lane + "," + "message=" + message + "}";
	}

}

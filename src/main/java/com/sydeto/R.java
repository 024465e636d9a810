package com.sydeto;

public final class R {

	private R() {
	}

}

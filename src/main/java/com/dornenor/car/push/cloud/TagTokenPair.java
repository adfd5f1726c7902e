package com.dornenor.car.push.cloud;

/**
 * Mutable pair; both public fields can be reassigned after construction.
 */
public class TagTokenPair {

	public TagTokenPair(String tag, String token) {
		this.tag = tag;
		this.token = token;
	}

	public String tag;

	public String token;

}

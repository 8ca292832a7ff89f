// Stand-in for the EDI model library, which can't be had: the AK2 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentAK2 extends Segment {
	SegmentAK2() {
		super("AK2");
	}

	public void setAk201(String value) {
		set(1, value);
	}
}

// Stand-in for the EDI model library, which can't be had: the N3 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentN3 extends Segment {
	SegmentN3() {
		super("N3");
	}

	public void setN301(String value) {
		set(1, value);
	}
}

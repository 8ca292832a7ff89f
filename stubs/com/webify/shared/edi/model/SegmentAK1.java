// Stand-in for the EDI model library, which can't be had: the AK1 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentAK1 extends Segment {
	SegmentAK1() {
		super("AK1");
	}

	public void setAk101(String value) {
		set(1, value);
	}

	public void setAk102(Integer value) {
		set(2, String.valueOf(value));
	}
}

// Stand-in for the EDI model library, which can't be had: the EQ segment's named elements.
package com.webify.shared.edi.model;

public class SegmentEQ extends Segment {
	SegmentEQ() {
		super("EQ");
	}

	public void setEq01(String value) {
		set(1, value);
	}
}

// Stand-in for the EDI model library, which can't be had: the N4 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentN4 extends Segment {
	SegmentN4() {
		super("N4");
	}

	public void setN401(String value) {
		set(1, value);
	}

	public void setN402(String value) {
		set(2, value);
	}

	public void setN403(String value) {
		set(3, value);
	}
}

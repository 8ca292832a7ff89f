// Stand-in for the EDI model library, which can't be had: the AK5 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentAK5 extends Segment {
	SegmentAK5() {
		super("AK5");
	}

	public void setAk501(String value) {
		set(1, value);
	}
}

// Stand-in for the EDI model library, which can't be had: the AK9 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentAK9 extends Segment {
	SegmentAK9() {
		super("AK9");
	}

	public void setAk901(String value) {
		set(1, value);
	}
}

// Stand-in for the EDI model library, which can't be had: the SE segment's named elements.
package com.webify.shared.edi.model;

public class SegmentSE extends Segment {
	SegmentSE() {
		super("SE");
	}

	public void setSe02(String value) {
		set(2, value);
	}
}

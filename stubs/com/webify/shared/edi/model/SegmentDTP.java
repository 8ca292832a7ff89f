// Stand-in for the EDI model library, which can't be had: the DTP segment's named elements.
package com.webify.shared.edi.model;

public class SegmentDTP extends Segment {
	SegmentDTP() {
		super("DTP");
	}

	public void setDtp03(String value) {
		set(3, value);
	}
}

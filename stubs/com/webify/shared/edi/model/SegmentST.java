// Stand-in for the EDI model library, which can't be had: the ST segment's named elements.
package com.webify.shared.edi.model;

public class SegmentST extends Segment {
	SegmentST() {
		super("ST");
	}

	public void setSt02(String value) {
		set(2, value);
	}
}

// Stand-in for the EDI model library, which can't be had: the ISA segment's named elements.
package com.webify.shared.edi.model;

public class SegmentISA extends Segment {
	SegmentISA() {
		super("ISA");
	}

	public void setIsa09(String value) {
		set(9, value);
	}

	public void setIsa10(String value) {
		set(10, value);
	}
}

// Stand-in for the EDI model library, which can't be had: the TRN segment's named elements.
package com.webify.shared.edi.model;

public class SegmentTRN extends Segment {
	SegmentTRN() {
		super("TRN");
	}

	public String getTrn03() {
		return get(3);
	}

	public void setTrn03(String value) {
		set(3, value);
	}
}

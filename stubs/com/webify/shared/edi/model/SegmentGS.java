// Stand-in for the EDI model library, which can't be had: the GS segment's named elements.
package com.webify.shared.edi.model;

public class SegmentGS extends Segment {
	SegmentGS() {
		super("GS");
	}

	public void setGs01(String value) {
		set(1, value);
	}

	public void setGs04(String value) {
		set(4, value);
	}

	public void setGs05(String value) {
		set(5, value);
	}

	public String getGs06() {
		return get(6);
	}

	public String getGs08() {
		return get(8);
	}
}

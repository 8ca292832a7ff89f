// Stand-in for the EDI model library, which can't be had: the NM1 segment's named elements.
package com.webify.shared.edi.model;

public class SegmentNM1 extends Segment {
	SegmentNM1() {
		super("NM1");
	}

	public String getNm103() {
		return get(3);
	}

	public void setNm103(String value) {
		set(3, value);
	}

	public String getNm104() {
		return get(4);
	}

	public void setNm104(String value) {
		set(4, value);
	}

	public String getNm109() {
		return get(9);
	}

	public void setNm109(String value) {
		set(9, value);
	}
}

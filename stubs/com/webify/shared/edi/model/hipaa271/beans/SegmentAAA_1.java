// Stand-in for the EDI model library, which can't be had: the 271 subscriber's AAA segment.
package com.webify.shared.edi.model.hipaa271.beans;

import com.webify.shared.edi.model.Segment;

public class SegmentAAA_1 extends Segment {
	public SegmentAAA_1() {
		super("AAA");
	}

	public void setAaa01(String value) {
		set(1, value);
	}

	public void setAaa03(String value) {
		set(3, value);
	}

	public void setAaa04(String value) {
		set(4, value);
	}
}

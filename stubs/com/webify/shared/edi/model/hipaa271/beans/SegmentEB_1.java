// Stand-in for the EDI model library, which can't be had: the 271 subscriber's EB segment.
package com.webify.shared.edi.model.hipaa271.beans;

import com.webify.shared.edi.model.Segment;

import java.math.BigDecimal;

public class SegmentEB_1 extends Segment {
	public SegmentEB_1() {
		super("EB");
	}

	public void setEb01(String value) {
		set(1, value);
	}

	public void setEb02(String value) {
		set(2, value);
	}

	public void setEb03(String value) {
		set(3, value);
	}

	public void setEb04(String value) {
		set(4, value);
	}

	public void setEb08(BigDecimal value) {
		set(8, value.toPlainString());
	}
}

// Stand-in for the EDI model library, which can't be had: the DMG segment's named elements.
package com.webify.shared.edi.model;

public class SegmentDMG extends Segment {
	SegmentDMG() {
		super("DMG");
	}

	public void setDmg02(String value) {
		set(2, value);
	}

	public void setDmg03(String value) {
		set(3, value);
	}
}

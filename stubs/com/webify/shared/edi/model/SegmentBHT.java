// Stand-in for the EDI model library, which can't be had: the BHT segment's named elements.
package com.webify.shared.edi.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SegmentBHT extends Segment {
	SegmentBHT() {
		super("BHT");
	}

	public void setBht04(Date value) {
		set(4, new SimpleDateFormat("yyyyMMdd").format(value));
	}
}

// Stand-in for the EDI model library, which can't be had: the 270 2110C loop, one eligibility inquiry.
package com.webify.shared.edi.model.hipaa270;

import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.SegmentEQ;

public class Loop2110C extends Loop {
	public SegmentEQ getEq() {
		return (SegmentEQ) segment("EQ", 0);
	}
}

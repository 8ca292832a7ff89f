// Stand-in for the EDI model library, which can't be had: the 271 2000C loop, the subscriber level.
package com.webify.shared.edi.model.hipaa271;

import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.SegmentTRN;

public class Loop2000C extends Loop {
	public SegmentTRN getTrn(int index) {
		return (SegmentTRN) segment("TRN", index);
	}

	public Loop2100C getLoop2100C() {
		return loop(Loop2100C.class, 0);
	}
}

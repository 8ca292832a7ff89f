// Stand-in for the EDI model library, which can't be had: the 271 2110C loop, one benefit.
package com.webify.shared.edi.model.hipaa271;

import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.hipaa271.beans.SegmentEB_1;

import java.util.Collections;

public class Loop2110C extends Loop {
	public void setEb(SegmentEB_1 segment) {
		replaceSegments("EB", Collections.singletonList(segment));
	}
}

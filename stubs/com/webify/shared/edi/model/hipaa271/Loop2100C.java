// Stand-in for the EDI model library, which can't be had: the 271 2100C loop, the subscriber name.
package com.webify.shared.edi.model.hipaa271;

import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.SegmentNM1;

import java.util.List;

public class Loop2100C extends Loop {
	public SegmentNM1 getNm1() {
		return (SegmentNM1) segment("NM1", 0);
	}

	/** The AAA segments replace any there and stand after NM1, REF, N3 and N4. */
	public void setAaa(List segments) {
		replaceSegments("AAA", segments, "NM1", "REF", "N3", "N4");
	}

	/** The 2110C loops replace any there and close the loop. */
	public void setLoop2110C(List loops) {
		replaceLoops(Loop2110C.class, loops);
	}
}

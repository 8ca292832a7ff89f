// Stand-in for the EDI model library, which can't be had: the 270 2100C loop, the subscriber name.
package com.webify.shared.edi.model.hipaa270;

import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.SegmentDMG;
import com.webify.shared.edi.model.SegmentDTP;
import com.webify.shared.edi.model.SegmentN3;
import com.webify.shared.edi.model.SegmentN4;
import com.webify.shared.edi.model.SegmentNM1;

public class Loop2100C extends Loop {
	public SegmentNM1 getNm1() {
		return (SegmentNM1) segment("NM1", 0);
	}

	public SegmentN3 getN3() {
		return (SegmentN3) segment("N3", 0);
	}

	public SegmentN4 getN4() {
		return (SegmentN4) segment("N4", 0);
	}

	public SegmentDMG getDmg() {
		return (SegmentDMG) segment("DMG", 0);
	}

	public SegmentDTP getDtp(int index) {
		return (SegmentDTP) segment("DTP", index);
	}

	public Loop2110C getLoop2110C(int index) {
		return loop(Loop2110C.class, index);
	}
}

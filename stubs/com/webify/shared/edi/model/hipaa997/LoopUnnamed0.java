// Stand-in for the EDI model library, which can't be had: the 997 loop of one AK2 to its AK5.
package com.webify.shared.edi.model.hipaa997;

import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.SegmentAK2;
import com.webify.shared.edi.model.SegmentAK5;

public class LoopUnnamed0 extends Loop {
	public SegmentAK2 getAk2() {
		return (SegmentAK2) segment("AK2", 0);
	}

	public SegmentAK5 getAk5() {
		return (SegmentAK5) segment("AK5", 0);
	}
}

// Stand-in for the EDI model library, which can't be had: a 997 functional acknowledgement.
package com.webify.shared.edi.model.hipaa997;

import com.webify.shared.edi.model.EDITransaction;
import com.webify.shared.edi.model.Loop;
import com.webify.shared.edi.model.SegmentAK1;
import com.webify.shared.edi.model.SegmentAK9;

import java.util.List;

public class Hipaa997Document extends EDITransaction {
	public SegmentAK1 getAk1() {
		return (SegmentAK1) segment("AK1", 0);
	}

	public SegmentAK9 getAk9() {
		return (SegmentAK9) segment("AK9", 0);
	}

	public List getLoopUnnamed0() {
		return loops(LoopUnnamed0.class);
	}

	@Override
	protected Loop newLoop(String name) {
		return "AK2".equals(name) ? new LoopUnnamed0() : super.newLoop(name);
	}
}

// Stand-in for the EDI model library, which can't be had: a functional group, GS to GE.
package com.webify.shared.edi.model;

import java.util.List;

public class LoopFunctionalGroup extends Loop {
	public SegmentGS getGs() {
		return (SegmentGS) segment("GS", 0);
	}

	public List getDocuments() {
		return loops(EDITransaction.class);
	}

	public EDITransaction getDocument(int index) {
		return loop(EDITransaction.class, index);
	}
}

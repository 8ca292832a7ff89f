// Stand-in for the EDI model library, which can't be had: a 270 eligibility transaction set.
package com.webify.shared.edi.model.hipaa270;

import com.webify.shared.edi.model.EDITransaction;
import com.webify.shared.edi.model.Loop;

public class Hipaa270Document extends EDITransaction {
	public Loop2000A[] getChildren() {
		return loopArray(Loop2000A.class);
	}

	@Override
	protected Loop newLoop(String name) {
		switch (name) {
		case "2000A": return new Loop2000A();
		case "2000B": return new Loop2000B();
		case "2000C": return new Loop2000C();
		case "2100C": return new Loop2100C();
		case "2110C": return new Loop2110C();
		default: return super.newLoop(name);
		}
	}
}

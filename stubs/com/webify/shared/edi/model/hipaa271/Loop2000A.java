// Stand-in for the EDI model library, which can't be had: the 271 2000A loop, the information source level.
package com.webify.shared.edi.model.hipaa271;

import com.webify.shared.edi.model.Loop;

public class Loop2000A extends Loop {
	public Loop2000B[] getChildren() {
		return loopArray(Loop2000B.class);
	}
}

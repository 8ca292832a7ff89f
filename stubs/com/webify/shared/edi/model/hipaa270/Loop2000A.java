// Stand-in for the EDI model library, which can't be had: the 270 2000A loop, the information source level.
package com.webify.shared.edi.model.hipaa270;

import com.webify.shared.edi.model.Loop;

public class Loop2000A extends Loop {
	public Loop2000B[] getChildren() {
		return loopArray(Loop2000B.class);
	}
}

// Stand-in for the EDI model library, which can't be had: the 271 2000B loop, the information receiver level.
package com.webify.shared.edi.model.hipaa271;

import com.webify.shared.edi.model.Loop;

public class Loop2000B extends Loop {
	public Loop2000C[] getChildren() {
		return loopArray(Loop2000C.class);
	}
}

// Stand-in for the platform's SDO helper, which can't be had: creates DataObjects of the types
// defined in the default SDO helper context.
package com.ibm.websphere.fabric.industry.support.util;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

public final class IndustrySupportUtil {
	private IndustrySupportUtil() {
	}

	public static DataObject createDO(String uri, String typeName) {
		return DataFactory.INSTANCE.create(uri, typeName);
	}
}

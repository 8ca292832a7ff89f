/*
 * Checks that Build270Impl, reached through ServiceRequests.build270, puts each of the eleven
 * patient values into its own element of the returned 270.
 */
package com.ibm.websphere.fabric.healthcare.payer.cbs.service.build270;

import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.build270;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.segment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class Build270ImplTest {

	@Test
	public void buildPutsEachPatientDetailInItsPlace() throws Exception {
		// Indexes follow ServiceRequests.PATIENT_FIELDS, so p[0] must come out as NM109, p[3] as
		// EQ01, p[4] and p[6] in DMG, and p[5] in DTP.
		String[][] patients = {
				{ "MBR1001", "DOE", "JANE", "30", "19800415", "20261216", "F", "12 MAIN STREET", "SPRINGFIELD", "IL", "62701" },
				{ "MBR1002", "ROE", "RICHARD", "1", "19751102", "20261217", "M", "4 OAK AVENUE", "DAYTON", "OH", "45402" } };
		for (String[] p : patients) {
			String edi = build270(p);
			// segment returns only the first match, and the prefix NM1*IL picks the subscriber
			// name out of any other NM1 segments.
			assertEquals("NM1*IL*1*" + p[1] + "*" + p[2] + "****MI*" + p[0], segment(edi, "NM1*IL"));
			assertEquals("N3*" + p[7], segment(edi, "N3"));
			assertEquals("N4*" + p[8] + "*" + p[9] + "*" + p[10], segment(edi, "N4"));
			assertEquals("DMG*D8*" + p[4] + "*" + p[6], segment(edi, "DMG"));
			assertEquals("DTP*472*D8*" + p[5], segment(edi, "DTP"));
			assertEquals("EQ*" + p[3], segment(edi, "EQ"));
			assertFalse(edi.contains("REPLACE"));
		}
	}
}

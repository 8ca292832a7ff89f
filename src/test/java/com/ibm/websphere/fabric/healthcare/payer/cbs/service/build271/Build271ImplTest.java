/*
 * Feeds Build271Impl a 270 made by Build270Impl together with five policy values in POLICY_FIELDS
 * order. It checks the subscriber, the trace number, the envelope control and count elements, and
 * whether an EB or an AAA segment answers.
 */
package com.ibm.websphere.fabric.healthcare.payer.cbs.service.build271;

import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.patient270;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.build271;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.segment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class Build271ImplTest {

	@Test
	public void buildAnswersA270WithThePolicyBenefit() throws Exception {
		String edi270 = patient270("MBR1001");
		String edi = build271(edi270, "1", "IND", "30", "HM", "500.00");

		assertEquals("NM1*IL*1*DOE*JANE****MI*MBR1001", segment(edi, "NM1*IL"));
		// Index 3 after splitting on * is TRN03, because index 0 holds the segment id. TRN03 must
		// carry over unchanged from the 270.
		assertEquals(segment(edi270, "TRN").split("\\*")[3], segment(edi, "TRN").split("\\*")[3]);
		assertEquals("HB", segment(edi, "GS").split("\\*")[1]);
		String[] st = segment(edi, "ST").split("\\*");
		String[] se = segment(edi, "SE").split("\\*");
		assertEquals(st[2], se[2]);
		// The substring runs from ST up to and including the ~ that ends SE, so splitting on ~
		// gives one entry per segment from ST through SE. For this to hold, the terminator must be
		// ~ with no line breaks between segments.
		int count = edi.substring(edi.indexOf("~ST*") + 1, edi.indexOf("~GE*") + 1).split("~").length;
		assertEquals(Integer.toString(count), se[1]);
		assertEquals("EB*1*IND*30*HM****500.00", segment(edi, "EB"));
		assertNull(segment(edi, "AAA"));
	}

	/**
	 * With ebInfo 1, a blank member id still gives AAA*N**64*C and no EB. With ebInfo N the AAA
	 * has 72 as its third element. ebInfo 6 gives EB*6 even for a blank member id.
	 */
	@Test
	public void invalidOrInactiveSubscribersGetAaaOrEbByTheRules() throws Exception {
		String blank271 = build271(patient270(""), "1", "IND", "30", "HM", "500.00");
		assertEquals("AAA*N**64*C", segment(blank271, "AAA"));
		assertNull(segment(blank271, "EB"));

		String aaa271 = build271(patient270("AAA1004"), "N", "", "72", "C", "");
		assertEquals("AAA*N**72*C", segment(aaa271, "AAA"));
		assertNull(segment(aaa271, "EB"));

		String inactive271 = build271(patient270(""), "6", "", "", "", "");
		assertEquals("EB*6", segment(inactive271, "EB"));
	}

	@Test
	public void dataThatIsNotX12IsRefused() throws Exception {
		// Only an IllegalArgumentException with exactly this text passes. Any other exception
		// propagates and fails the test.
		try {
			build271("NOT AN EDI FILE", "1", "IND", "30", "HM", "500.00");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Unable to parse the EDI file.", e.getMessage());
		}
	}
}

/*
 * Sends 270s and 271s made by the build services to two validation implementations through their
 * process operation, then reads the returned acknowledgement/data as EDI. One service answers with
 * a 997, whose AK segments are checked; the other answers with a TA1 interchange, which is checked
 * against the incoming ISA. Both must refuse a request whose ediFile has no data.
 */
package com.ibm.websphere.fabric.healthcare.payer.mock.service.validation;

import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.patient270;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.build271;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.call;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.segment;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.validationRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ValidationServicesTest {

	/**
	 * Short names that ServiceRequests.call completes with the payer package.
	 */
	private static final String ACK = "mock.service.validation.EDIValidationServiceImpl";

	private static final String TA1 = "mock.service.validation.EDIBasicValidationServiceImpl";

	private static String process(String service, String edi) throws Exception {
		return new String(call(service, "process", validationRequest(edi)).getBytes("acknowledgement/data"));
	}

	/** AK101, AK102, AK201, AK501 and AK901 of the 997. */
	private static String ack(String edi) throws Exception {
		String ack = process(ACK, edi);
		// substring(4) drops the id and first separator, so AK1 and AK5 keep all their elements
		// (AK1*HS*1 gives HS*1), while AK2 and AK9 give only their first element. The result reads
		// like HS*1 270 A A.
		return segment(ack, "AK1").substring(4) + " " + segment(ack, "AK2").split("\\*")[1] + " "
				+ segment(ack, "AK5").substring(4) + " " + segment(ack, "AK9").split("\\*")[1];
	}

	@Test
	public void processAcknowledgesA270WithA997() throws Exception {
		String edi = patient270("MBR1001");
		// The 270's GS06 must come back as the second element of AK1.
		String gs06 = segment(edi, "GS").split("\\*")[6];
		assertEquals("HS*" + gs06 + " 270 A A", ack(edi));
	}

	@Test
	public void memberIdRulesPerDocumentType() throws Exception {
		// These expect group control number 1 for each 270 and 2 for each 271. A blank member id
		// is accepted in a 270 but rejected in a 271, and MBR-1001 is rejected in a 270.
		assertEquals("HS*1 270 A A", ack(patient270("")));
		assertEquals("HS*1 270 R R", ack(patient270("MBR-1001")));
		assertEquals("HB*2 271 A A", ack(build271(patient270("MBR1001"), "1", "IND", "30", "HM", "500.00")));
		assertEquals("HB*2 271 R R", ack(build271(patient270(""), "1", "IND", "30", "HM", "500.00")));
	}

	@Test
	public void anUnsupportedTransactionIsRejected() throws Exception {
		// Only the transaction type in ST changes, so the rejection in AK9 comes from the type 837
		// alone.
		String edi837 = patient270("MBR1001").replace("ST*270*", "ST*837*");
		assertEquals("R", segment(process(ACK, edi837), "AK9").split("\\*")[1]);
	}

	@Test
	public void processAnswersAnEnvelopeWithATA1() throws Exception {
		String edi = patient270("MBR1001");
		String ta1 = process(TA1, edi);
		String[] isa = segment(ta1, "ISA").split("\\*");
		String[] inIsa = segment(edi, "ISA").split("\\*");
		// Index 13 is ISA13. The reply needs its own control number, and the incoming one comes
		// back in TA101.
		assertNotEquals(inIsa[13], isa[13]);
		// Joining the elements in opposite orders checks that ISA06 and ISA08 trade places in the
		// reply.
		assertEquals(inIsa[8] + inIsa[6], isa[6] + isa[8]);
		String[] ta1Segment = segment(ta1, "TA1").split("\\*");
		assertEquals(inIsa[13], ta1Segment[1]);
		assertEquals("A", ta1Segment[4]);
		// The reply's IEA carries 0 followed by the reply's own ISA13, not the incoming one.
		assertEquals("IEA*0*" + isa[13], segment(ta1, "IEA"));
	}

	@Test
	public void anotherImplementationGuideIsRejectedInTheTA1() throws Exception {
		// Replacing 004010X092A1 with 005010X279A1 wherever it appears must change TA104 to R.
		String edi = patient270("MBR1001").replace("004010X092A1", "005010X279A1");
		assertEquals("R", segment(process(TA1, edi), "TA1").split("\\*")[4]);
	}

	@Test
	public void aRequestWithNoDataIsRefused() throws Exception {
		// Both services must throw ValidationException with the same text. It reaches this catch
		// by type because ServiceRunner.call unwraps it.
		for (String service : new String[] { ACK, TA1 }) {
			try {
				call(service, "process", validationRequest(null));
				fail(service);
			} catch (ValidationException e) {
				assertEquals("The ediFile of the request holds no data.", e.getMessage());
			}
		}
	}
}

/*
 * Calls retrievePolicy on the three policy inquiry implementations with a PolicyRequest that holds
 * only a memberId. It then checks which fields of the returned DataObject are set, and to what,
 * for the different member ids.
 */
package com.ibm.websphere.fabric.healthcare.payer.cbs.service.policy.inquiry;

import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.call;
import static com.ibm.websphere.fabric.healthcare.payer.example.ServiceRequests.policyRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import commonj.sdo.DataObject;

import org.junit.Test;

public class PolicyInformationImplTest {

	/**
	 * Simple names that retrieve completes to
	 * com.ibm.websphere.fabric.healthcare.payer.cbs.service.policy.inquiry.<name>.
	 */
	private static final String[] SERVICES = { "HMOPolicyInformationImpl", "EPOPolicyInformationImpl", "OtherPolicyInformationImpl" };

	private static DataObject retrieve(String service, String memberId) throws Exception {
		return call("cbs.service.policy.inquiry." + service, "retrievePolicy", policyRequest(memberId));
	}

	@Test
	public void eachPolicyServiceAnswersAnActiveMemberWithItsRecord() throws Exception {
		for (String service : SERVICES) {
			DataObject policy = retrieve(service, "MBR1001");
			// All three services must return identical values for MBR1001, so a value that differs
			// in one service fails here.
			assertEquals("1", policy.getString("ebInfo"));
			assertEquals("IND", policy.getString("coverageLevelCode"));
			assertEquals("30", policy.getString("serviceTypeCode"));
			assertEquals("HM", policy.getString("insuranceTypeCode"));
			assertEquals("500.00", policy.getString("benefitAmount"));
		}
	}

	@Test
	public void spacePlaceholdersLeaveTheirFieldsUnsetWithoutShiftingTheOthers() throws Exception {
		DataObject policy = retrieve("HMOPolicyInformationImpl", "AAA1004");
		assertEquals("N", policy.getString("ebInfo"));
		// isSet tells an unset property apart from one holding an empty string. The fields
		// asserted after it must keep their own values, which shows that an unset field does not
		// move later values into its slot.
		assertFalse(policy.isSet("coverageLevelCode"));
		assertEquals("72", policy.getString("serviceTypeCode"));
		assertEquals("C", policy.getString("insuranceTypeCode"));
		assertFalse(policy.isSet("benefitAmount"));
	}

	@Test
	public void inactiveBlankAndUnknownMembersGetOnlyEbInfo6() throws Exception {
		// Only OtherPolicyInformationImpl is tried here. MBR1003, the empty id and NOSUCHMEMBER
		// must all give ebInfo 6 with the other four fields unset.
		for (String memberId : new String[] { "MBR1003", "", "NOSUCHMEMBER" }) {
			DataObject policy = retrieve("OtherPolicyInformationImpl", memberId);
			assertEquals("6", policy.getString("ebInfo"));
			for (String field : new String[] { "coverageLevelCode", "serviceTypeCode", "insuranceTypeCode", "benefitAmount" }) {
				// The message names the member and the field, so a failure shows which pair was
				// set.
				assertFalse(memberId + " " + field, policy.isSet(field));
			}
		}
	}
}

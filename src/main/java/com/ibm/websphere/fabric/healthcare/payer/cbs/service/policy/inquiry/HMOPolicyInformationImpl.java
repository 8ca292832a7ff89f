package com.ibm.websphere.fabric.healthcare.payer.cbs.service.policy.inquiry;

import com.ibm.websphere.fabric.healthcare.payer.service.util.IConstant;

import commonj.sdo.DataObject;

/**
 * This implementation class provides the service for retrieving HMO Policy Details
 */
public class HMOPolicyInformationImpl extends PolicyInformationImpl implements IConstant {

	public HMOPolicyInformationImpl() {
		super();
	}

	/**
	 * Method to retrieve HMO Policy Details
	 * 
	 * @param request containing the memberId
	 * @return response created using the Policy Details Schema
	 */
	public DataObject retrievePolicy(DataObject request) {
		// Forwards memberId unchanged. An absent or blank id, or one with no entry in the mock
		// properties, yields the default policy record.
		String memberId = request.getString("memberId");
		return getPolicyDetailsResponse(memberId);
	}
}

package com.ibm.websphere.fabric.healthcare.payer.cbs.service.policy.inquiry;

import com.ibm.websphere.fabric.industry.support.util.IndustrySupportUtil;

import commonj.sdo.DataObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** *********************************************************************
* This class provides common methods for retrieving policy information
************************************************************************ */
public class PolicyInformationImpl {

	/** Initialize the Logging Category */
	private static final Log LOG = LogFactory.getLog(PolicyInformationImpl.class);
	
	/**
	 * Helper method to create the Response document object using the Policy Details Schema
	 * @param memberId the member id
	 * @return response created using the Policy Details Schema
	 */
	protected DataObject getPolicyDetailsResponse(String memberId) {
		
		DataObject policyResponse = IndustrySupportUtil.createDO("http://www.ibm.com/xmlns/prod/websphere/fabric/2007/06/healthcare/payor/schema/PolicyDetails", "PolicyResponse");
		String policyData = getMemberPolicyDetails(memberId);
		// StringUtils.split merges adjacent commas, so empty fields are dropped and later fields
		// shift left. A record must hold each unset field as a single space to keep positions. For
		// example, "1,IND,30,HM, , ,500" gives index 6 = "500".
		String[] strArray = StringUtils.split(policyData, ',');
		policyResponse.setString("ebInfo", strArray[0]);
		// Indexes 1, 2, 3 and 6 map to response fields, while 4 and 5 are skipped. A field is only
		// set when getEBInfo finds a real value.
		String eb = getEBInfo(strArray, 1);
		if(eb != null)
			policyResponse.setString("coverageLevelCode", eb);
		eb = getEBInfo(strArray, 2);
		if(eb != null)
			policyResponse.setString("serviceTypeCode", eb);
		eb = getEBInfo(strArray, 3);
		if(eb != null)
			policyResponse.setString("insuranceTypeCode", eb);
		eb = getEBInfo(strArray, 6);
		if(eb != null)
			policyResponse.setString("benefitAmount", eb);
		
		return policyResponse;
	}

	/**
	 * Mock implementation for retrieving member policy details 
	 * Requested information is hard coded in the mock-db.properties file by the memberId
	 * @param memberId the member id
	 * @return policy details in String format, separated by ','
	 */
	public String getMemberPolicyDetails(String memberId) {

		String policyData = null;

		try (InputStream is = PolicyInformationImpl.class.getResourceAsStream("mock-db.properties")) {
			Properties props = new Properties();
			props.load(is);

			// A blank member id is never looked up and always falls through to the default record.
			if (StringUtils.isNotBlank(memberId))
				policyData = props.getProperty(memberId);

		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}

		// The fallback keeps the record shape with space placeholders. Only index 0 survives as a
		// value, so only ebInfo is set.
		if (policyData == null) {
			policyData = "6, , , , , , ,";
		}
		return policyData;

	}
	/**
	 * Helper method to get EB Information from the String Array  
	 * @param strArray the policy data fields, counter the index of the field
	 * @return EB Information corresponding to the counter
	 */
	private String getEBInfo(String[] strArray, int counter){
		if (strArray.length > counter) {
			if (!StringUtils.contains(strArray[counter], " ")) {
				return strArray[counter];
			}
		} 
		return null;
	}
}

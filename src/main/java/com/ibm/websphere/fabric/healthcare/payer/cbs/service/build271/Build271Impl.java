/*
 * Builds a HIPAA 271 response from incoming 270 bytes and a policyData object. build pulls both
 * from the request, calls build271 and writes the result back into the request's own ediFile
 * before attaching it to a Build271Response. build271 loads a fresh template on each call and
 * stamps headers, a random control number and the current date. When 270 bytes exist, it parses
 * them, copies the subscriber's name, member ID and trace number into the response, and adds an
 * AAA segment and/or an EB benefit loop depending on the member ID and ebInfo. No instance state
 * is kept between calls.
 */
package com.ibm.websphere.fabric.healthcare.payer.cbs.service.build271;

import com.ibm.websphere.fabric.healthcare.payer.service.util.EdiUtils;
import com.ibm.websphere.fabric.healthcare.payer.service.util.IConstant;
import com.ibm.websphere.fabric.industry.support.g11n.MessageFactory;
import com.ibm.websphere.fabric.industry.support.util.IndustrySupportUtil;
import com.webify.shared.edi.model.EDIInterchange;
import com.webify.shared.edi.model.EDIParseException;
import com.webify.shared.edi.model.LoopFunctionalGroup;
import com.webify.shared.edi.model.hipaa270.Hipaa270Document;
import com.webify.shared.edi.model.hipaa270.Loop2000C;
import com.webify.shared.edi.model.hipaa271.Hipaa271Document;
import com.webify.shared.edi.model.hipaa271.Loop2110C;
import com.webify.shared.edi.model.hipaa271.beans.SegmentAAA_1;
import com.webify.shared.edi.model.hipaa271.beans.SegmentEB_1;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Build271Impl implements IConstant {
	private static final Log LOG = LogFactory.getLog(Build271Impl.class);

	/**
	 *  build the 271 response from the policy data and the incoming 270 file
	 *
	 * @param request
	 */
	public DataObject build(DataObject request) {
		// Extract the policy data and edi270 and pass them to the 271 creator

		DataObject policyData = request.getDataObject("policyData");
		DataObject ediFile = request.getDataObject("ediFile");
		// A missing ediFile skips the build below, so the response then has no ediFile.
		byte[] edi270 = ediFile != null ? ediFile.getBytes("data") : null;
		DataObject response = IndustrySupportUtil.createDO("http://www.ibm.com/xmlns/prod/websphere/fabric/2007/06/healthcare/payor/schema/Build271",
				"Build271Response");

		if (response != null && ediFile != null) {
			// The request's ediFile is overwritten in place and reused as the response's child.
			ediFile.setBytes("data", build271(policyData, edi270));
			response.setDataObject("ediFile", ediFile);
		}
		return response;
	}

	private byte[] build271(DataObject policyData, byte[] edi270) {

		EDIInterchange edi = EdiUtils.getEmpty(Build271Impl.class, "skeleton.271.edi");
		EdiUtils.updateHeaders(edi, "HB");

		Hipaa271Document doc = (Hipaa271Document) ((LoopFunctionalGroup) edi.getFunctionalGroups().get(0)).getDocument(0);
		
		// update the keys
		String key = Integer.toString((int)(Math.random()*444444444));
		doc.getSt().setSt02(key);
		doc.getSe().setSe02(key);
		doc.getBht().setBht04(new Date());

		// Without 270 bytes only the stamped template is emitted.
		if (edi270 != null) {
			try {
				// parse the input 270 file into a EDIInterchange file
				EDIInterchange ediInter = EDIInterchange.parse(edi270);
				Hipaa270Bean dataBean = new Hipaa270Bean();
				// get the subscriber loop from 270 file
				Loop2000C[] loop2000C = EdiUtils.getSubscriberLoop((Hipaa270Document) ((LoopFunctionalGroup) ediInter
				        .getFunctionalGroups().get(0)).getDocument(0));
				// With no subscriber loop the bean stays all null; updateSubscriberDetails then
				// writes nulls and, since the member ID is blank, adds the N/64/C AAA segment.
				if (loop2000C != null) {
					// get the values from the subsriber loop and and save it to the bean
					dataBean.setLastName(loop2000C[0].getLoop2100C().getNm1().getNm103());
					dataBean.setFirstName(loop2000C[0].getLoop2100C().getNm1().getNm104());
					dataBean.setMemberId(loop2000C[0].getLoop2100C().getNm1().getNm109());
					// This trace number is echoed into the 271's TRN03 by updateSubscriberDetails.
					dataBean.setTraceNo(loop2000C[0].getTrn(0).getTrn03());
				}
				// updates the subscriber loop of the default edi template with
				// the data bean values
				updateSubscriberDetails(doc, dataBean, policyData);

				String memberId = dataBean.getMemberId();
				
				// check for the inactive patient
				final boolean isPatientInActive = null != policyData.getString("ebInfo") && policyData.getString("ebInfo").equals("6");
				// Reads as (non-blank ID not starting with AAA) or inactive. Example: ID AAA123
				// with ebInfo 1 gets no EB loop, but with ebInfo 6 it does; a blank ID with ebInfo
				// 6 gets both the EB loop and the AAA segment.
				if (StringUtils.isNotBlank(memberId) && !memberId.startsWith("AAA") || isPatientInActive) {
					// Add policy details if ebInfo is inactive or if member id
					// is valid
					updatePolicyDetails(doc, policyData);
				}
			} catch (EDIParseException e) {
				// A 270 that cannot be parsed fails the call rather than answering with the bare
				// template.
				LOG.error(e.getMessage());
				throw new IllegalArgumentException(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0002"), e);
			}
		}
		String data = new String(edi.emit());
		if (data.indexOf("REPLACE") != -1) {
			LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0007"));
		}

		return data.getBytes();
	}

	private void updateSubscriberDetails(Hipaa271Document hipaa271Doc, Hipaa270Bean dataBean, DataObject policyData) {
		com.webify.shared.edi.model.hipaa271.Loop2000C[] loop2000C = EdiUtils.getSubscriberLoop(hipaa271Doc);
		// updates the NM1 & TRN segments in the subscriber loop
		loop2000C[0].getLoop2100C().getNm1().setNm103(dataBean.getLastName());
		loop2000C[0].getLoop2100C().getNm1().setNm104(dataBean.getFirstName());
		loop2000C[0].getLoop2100C().getNm1().setNm109(dataBean.getMemberId());
		loop2000C[0].getTrn(0).setTrn03(dataBean.getTraceNo());
		String memberId = dataBean.getMemberId();
		boolean isPatientActive = null != policyData.getString("ebInfo") && !(policyData.getString("ebInfo").equals("6"));
		// The blank check comes first so startsWith never sees a null ID. A null ebInfo makes
		// isPatientActive false, so an AAA-prefixed ID then gets no AAA segment.
		if (StringUtils.isBlank(dataBean.getMemberId()) || (memberId.startsWith("AAA") && isPatientActive)) {
			// update the AAA segment if the subscriber information is invalid
			loop2000C[0].getLoop2100C().setAaa(getInvalidRequestValidation(memberId, policyData));
		}
	}

	/**
	 * Returns a one-element list: fixed codes N, 64 and C for a blank ID, otherwise ebInfo,
	 * serviceTypeCode and insuranceTypeCode from the policy data.
	 */
	private List getInvalidRequestValidation(String memberId, DataObject policyData) {
		List segAAAList = new ArrayList();
		SegmentAAA_1 segAAA = new SegmentAAA_1();

		if (StringUtils.isBlank(memberId)) {
			segAAA.setAaa01("N");
			segAAA.setAaa03("64");
			segAAA.setAaa04("C");

		} else {
			segAAA.setAaa01(policyData.getString("ebInfo"));
			segAAA.setAaa03(policyData.getString("serviceTypeCode"));
			segAAA.setAaa04(policyData.getString("insuranceTypeCode"));
		}
		segAAAList.add(segAAA);
		return segAAAList;
	}

	private void updatePolicyDetails(Hipaa271Document hipaa271Doc, DataObject policyData) {
		com.webify.shared.edi.model.hipaa271.Loop2000C[] loop2000C = EdiUtils.getSubscriberLoop(hipaa271Doc);
		// Replaces any 2110C loops the template held with the single loop from getEBInformation.
		loop2000C[0].getLoop2100C().setLoop2110C(getEBInformation(policyData));
	}

	/**
	 * EB01 is always set, even to null; EB02, EB03, EB04 and EB08 are set only for non-blank
	 * values. benefitAmount must be a decimal string such as 150.00, or the BigDecimal constructor
	 * throws NumberFormatException.
	 */
	private List getEBInformation(DataObject policyData) {
		List loop2110CList = new ArrayList();
		SegmentEB_1 segEB = new SegmentEB_1();
		// update the EB segment with the policy data
		segEB.setEb01(policyData.getString("ebInfo"));
		if (StringUtils.isNotBlank(policyData.getString("coverageLevelCode")))
			segEB.setEb02(policyData.getString("coverageLevelCode"));
		if (StringUtils.isNotBlank(policyData.getString("serviceTypeCode")))
			segEB.setEb03(policyData.getString("serviceTypeCode"));
		if (StringUtils.isNotBlank(policyData.getString("insuranceTypeCode")))

			segEB.setEb04(policyData.getString("insuranceTypeCode"));
		if (StringUtils.isNotBlank(policyData.getString("benefitAmount")))
			segEB.setEb08(new BigDecimal(policyData.getString("benefitAmount")));
		Loop2110C loop2110C = new Loop2110C();
		loop2110C.setEb(segEB);
		loop2110CList.add(loop2110C);
		return loop2110CList;
	}

	/**
	 * Holds the four values read from the 270 subscriber loop; they stay null when that loop is
	 * not found.
	 */
	private class Hipaa270Bean {

		String traceNo;
		String lastName;
		String firstName;
		String memberId;

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

		public String getMemberId() {
			return memberId;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		public String getTraceNo() {
			return traceNo;
		}

		public void setTraceNo(String traceNo) {
			this.traceNo = traceNo;
		}
	}

}

/*
 * Fills a HIPAA 270 template with patient details from a request and returns the emitted EDI
 * bytes. The constructor fetches the template once. build copies the request's PatientDetails
 * strings into a Hipaa270Bean, writes them into the template's subscriber loop, emits the
 * interchange and wraps it in a Build270Response. The template sits in an instance field, so every
 * build call on one instance overwrites the same interchange, and concurrent calls share it. The
 * static getSubscriberLoop finds the loops that updateSubscriberLoop edits.
 */
package com.ibm.websphere.fabric.healthcare.payer.cbs.service.build270;

import com.ibm.websphere.fabric.healthcare.payer.service.util.EdiUtils;
import com.ibm.websphere.fabric.industry.support.g11n.MessageFactory;
import com.ibm.websphere.fabric.industry.support.util.IndustrySupportUtil;
import com.webify.shared.edi.model.EDIInterchange;
import com.webify.shared.edi.model.LoopFunctionalGroup;
import com.webify.shared.edi.model.hipaa270.Hipaa270Document;
import com.webify.shared.edi.model.hipaa270.Loop2000A;
import com.webify.shared.edi.model.hipaa270.Loop2000B;
import com.webify.shared.edi.model.hipaa270.Loop2000C;

import commonj.sdo.DataObject;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Build270Impl  {
	private static final Log LOG = LogFactory.getLog(Build270Impl.class);

	/**
	 * Template that build mutates and emits; it is set only by the constructor.
	 */
	private EDIInterchange edi = null;

	public Build270Impl() {
		edi = EdiUtils.getEmpty(Build270Impl.class, "skeleton.270.edi");
	}

	public DataObject build(DataObject request) {
		DataObject build270RS = IndustrySupportUtil.createDO("http://www.ibm.com/xmlns/prod/websphere/fabric/2009/12/healthcare/payor/schema/Build270",
				"Build270Response");
		DataObject ediFile = IndustrySupportUtil.createDO("http://www.ibm.com/xmlns/prod/websphere/fabric/2009/12/healthcare/payor/schema/Build270",
				"ediFile");
		DataObject patientDetails = request.getDataObject("PatientDetails");
		// Builds the 270 document with the patient request inputs
		build270doc(patientDetails);
		// convert the generated edi to a String
		String data = new String(edi.emit());
		// Leftover REPLACE text is only logged; the bytes are still returned, so callers get no
		// failure signal.
		if (data.indexOf("REPLACE") != -1) {
			LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0007"));
		}

		// Both this call and new String above use the platform default charset, so non-ASCII
		// values depend on the JVM encoding.
		ediFile.setBytes("data", data.getBytes());
		build270RS.setDataObject("ediFile", ediFile);
		return build270RS;
	}

	/**
	 * The bean must be fully populated before updateSubscriberLoop reads it, hence this order.
	 */
	private void build270doc(DataObject request) {
		// Create a Bean Object which stores the subscriber details
		Hipaa270Bean bean = new Hipaa270Bean();
		// populate the bean with the subscriber inputs
		buildHipaa270Bean(request, bean);
		// update the field values in the default edi template
		updateSubscriberLoop(bean);
	}

	private void updateSubscriberLoop(Hipaa270Bean bean) {
		// Only the first document of the first functional group is edited, and within it only the
		// first subscriber loop, its first DTP and its first 2110C's EQ. Index 0 is read
		// unchecked, so getSubscriberLoop must return a non-empty array.
		Hipaa270Document doc = (Hipaa270Document) ((LoopFunctionalGroup) edi.getFunctionalGroups().get(0)).getDocument(0);
		// get the subscriber loop from the default edi template
		Loop2000C[] loop2000C = getSubscriberLoop(doc);
		// update the values to N3, N4, NM1, DMG, DTP, & EQ segments in the
		// subscriber loop
		loop2000C[0].getLoop2100C().getN3().setN301(bean.getAddress());
		loop2000C[0].getLoop2100C().getN4().setN401(bean.getCity());
		loop2000C[0].getLoop2100C().getN4().setN402(bean.getState());
		loop2000C[0].getLoop2100C().getN4().setN403(bean.getZipcode());
		loop2000C[0].getLoop2100C().getNm1().setNm103(bean.getLastName());
		loop2000C[0].getLoop2100C().getNm1().setNm104(bean.getFirstName());
		loop2000C[0].getLoop2100C().getNm1().setNm109(bean.getPatientId());
		loop2000C[0].getLoop2100C().getDmg().setDmg02(bean.getDateOfBirth());
		loop2000C[0].getLoop2100C().getDmg().setDmg03(bean.getGender());
		loop2000C[0].getLoop2100C().getDtp(0).setDtp03(bean.getDateOfService());
		loop2000C[0].getLoop2100C().getLoop2110C(0).getEq().setEq01(bean.getServiceType());
	}

	/**
	 * Returns the 2000C children of the first 2000B under the first 2000A that has any; the inner
	 * loop returns on its first pass, so later 2000B loops are never read. Example: A0 with no
	 * 2000B and A1 with [B0, B1] yields B0's children, even if that array is empty. With no 2000A
	 * or no 2000B it logs an error and returns null.
	 */
	public static Loop2000C[] getSubscriberLoop(Hipaa270Document hipaa270Doc) {
		Loop2000A[] loop2000A = hipaa270Doc.getChildren();
		if (!ArrayUtils.isEmpty(loop2000A))
			for (int i = 0; i < loop2000A.length; i++) {
				Loop2000B[] loop2000B = loop2000A[i].getChildren();
				if (!ArrayUtils.isEmpty(loop2000B))
					for (int j = 0; j < loop2000B.length; j++) {
						Loop2000C[] loop2000C = loop2000B[j].getChildren();
						return loop2000C;
					}
			}
		LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0006"));
		return null;
	}

	/**
	 * Values are copied as returned, with no validation or defaulting, and each reaches the
	 * segment field that updateSubscriberLoop pairs it with.
	 */
	private void buildHipaa270Bean(DataObject request, Hipaa270Bean bean) {
		// populate hipaa270Bean with the subscriber request values from the
		// input dataobject request
		bean.setPatientId(request.getString("patientId"));
		bean.setDateOfBirth(request.getString("dateOfBirth"));
		bean.setDateOfService(request.getString("dateOfService"));
		bean.setFirstName(request.getString("firstName"));
		bean.setGender(request.getString("gender"));
		bean.setLastName(request.getString("lastName"));
		bean.setServiceType(request.getString("serviceType"));
		bean.setAddress(request.getString("address"));
		bean.setCity(request.getString("city"));
		bean.setState(request.getString("state"));
		bean.setZipcode(request.getString("zipcode"));
	}

	/**
	 * A JavaBean which stores the subscriber details
	 * 
	 */
	private class Hipaa270Bean {
		/**
		 * Package-private fields holding the raw request strings; the accessors add no logic.
		 */
		String patientId;
		String lastName;
		String firstName;
		String serviceType;
		String dateOfBirth;
		String dateOfService;
		String gender;
		String address;
		String city;
		String state;
		String zipcode;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getZipcode() {
			return zipcode;
		}

		public void setZipcode(String zipcode) {
			this.zipcode = zipcode;
		}

		public String getPatientId() {
			return patientId;
		}

		public void setPatientId(String patientId) {
			this.patientId = patientId;
		}

		public String getLastName() {
			return lastName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public String getServiceType() {
			return serviceType;
		}

		public void setServiceType(String serviceType) {
			this.serviceType = serviceType;
		}

		public String getDateOfBirth() {
			return dateOfBirth;
		}

		public void setDateOfBirth(String dateOfBirth) {
			this.dateOfBirth = dateOfBirth;
		}

		public String getDateOfService() {
			return dateOfService;
		}

		public void setDateOfService(String dateOfService) {
			this.dateOfService = dateOfService;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

	}

}

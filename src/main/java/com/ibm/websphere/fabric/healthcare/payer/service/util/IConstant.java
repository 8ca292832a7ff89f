/*
 * Holds string constants shared by the payer services: XML namespaces and local element names for
 * the Build270, Build271, policy and EDI validation responses, the field names of patient, policy
 * and benefit data, and message keys for exception and log texts. Interface fields are implicitly
 * public, static and final, so classes may refer to them through IConstant or by implementing it.
 */
package com.ibm.websphere.fabric.healthcare.payer.service.util;

public interface IConstant {

	/**
	 * The Build270 group has separate service and schema namespaces; the Build271, policy and
	 * validation groups each have one namespace.
	 */
	public static final String BUILD270NS = "http://www.ibm.com/xmlns/prod/websphere/fabric/2009/12/healthcare/payor/Build270Service";

	public static final String BUILD270SCHEMANS = "http://www.ibm.com/xmlns/prod/websphere/fabric/2009/12/healthcare/payor/schema/Build270";

	public static final String BUILD270RESP = "Build270Response";

	/**
	 * Several values differ from their constant names (COPAYMENT holds "coPayAmount", DOB
	 * "dateOfBirth", MEMID "memberId"), so search by value when tracing where an element name is
	 * read or written.
	 */
	public static final String PATIENTID = "patientId";

	public static final String LASTNAME = "lastName";

	public static final String FIRSTNAME = "firstName";

	public static final String SERVICETYPE = "serviceType";

	public static final String DOB = "dateOfBirth";

	public static final String DOS = "dateOfService";

	public static final String Gender = "gender";

	public static final String ADDRESS = "address";

	public static final String CITY = "city";

	public static final String STATE = "state";

	public static final String ZIPCODE = "zipcode";

	public static final String ELIGIBLEFORBEN = "eligibleForBenefits";

	public static final String EFFECTIVEDATE = "effectiveDate";

	public static final String COPAYMENT = "coPayAmount";

	public static final String COINSURANCE = "coInsurance";

	public static final String DEDUCTIBLE = "deductible";

	public static final String DEDAMOUNTTODATE = "deductibleAmountToDate";

	public static final String PATIENTDETAILS = "PatientDetails";

	public static final String BUILD271NS = "http://www.ibm.com/xmlns/prod/websphere/fabric/2007/06/healthcare/payor/schema/Build271";

	public static final String BUILD271RESP = "Build271Response";

	public static final String POLICYDATA = "policyData";

	public static final String EDIFILE = "ediFile";

	public static final String DATA = "data";

	public static final String EBINFO = "ebInfo";

	public static final String SERVICETYPECODE = "serviceTypeCode";

	public static final String INSURANCETYPECODE = "insuranceTypeCode";

	public static final String COVERAGELEVELCODE = "coverageLevelCode";

	public static final String BENEFITAMOUNT = "benefitAmount";

	public static final String POLICYNS = "http://www.ibm.com/xmlns/prod/websphere/fabric/2007/06/healthcare/payor/schema/PolicyDetails";

	public static final String POLICYRESP = "PolicyResponse";

	public static final String MEMID = "memberId";

	public static final String VALIDATIONNS = "http://www.webifysolutions.com/healthcare/common/validation/edi";

	public static final String VALIDATIONRS = "ValidationResponse";

	public static final String ACKNWLGMNT = "acknowledgement";

	public static final String ANALYZERRSLT = "analyzerResults";

	public static final String VALIDATIONRSLT = "validationResult";

	public static final String REPLACE = "REPLACE";

	//
	// exception message keys
	//

	public static final String DATAISNULL = "hc_cbs_service_Exception_0001";

	public static final String UNABLETOPARSE = "hc_cbs_service_Exception_0002";

	public static final String SEGMENTMALFORMED = "hc_cbs_service_Exception_0003";

	public static final String DOCUMENTNOTFOUND = "hc_cbs_service_Exception_0004";

	/**
	 * EdiUtils logs this same 0005 key as a literal, not through THISSHOULDHAPPEND, when a
	 * classpath resource is missing, fails to parse or fails to close, so changing the value here
	 * leaves those messages unchanged.
	 */
	public static final String THISSHOULDHAPPEND = "hc_cbs_service_Exception_0005";

	/**
	 * EdiUtils likewise logs the 0006 key as a literal when a 270 or 271 document has no
	 * subscriber loop array to return.
	 */
	public static final String SUBCRLOOPNOTFOUND = "hc_cbs_service_Exception_0006";

	public static final String COULDNOTREPLACE = "hc_cbs_service_Exception_0007";

	//
	// Log Messages
	//

	public static final String DOCUMNETNOTSUPPORTED = "hc_cbs_service_Message_0001";

}

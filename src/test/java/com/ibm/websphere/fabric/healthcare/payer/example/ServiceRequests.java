/*
 * Builds request XML by joining strings in the namespaces that IConstant gives and sends it as
 * UTF-8 bytes through ServiceRunner.call, so tests go through the same parsing and reflective
 * dispatch as the command-line runner. The build helpers turn the returned ediFile/data bytes back
 * into a String, so one service's output can feed the next: patient270 into build271, and either
 * of them into validationRequest.
 */
package com.ibm.websphere.fabric.healthcare.payer.example;

import com.ibm.websphere.fabric.healthcare.payer.service.util.IConstant;

import commonj.sdo.DataObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Writes request documents for the services and calls them through the start, as the service
 * runtime does.
 */
public final class ServiceRequests {

	/**
	 * Paired with build270's arguments by position: the first value becomes patientId and the
	 * eleventh becomes zipcode.
	 */
	private static final String[] PATIENT_FIELDS = { "patientId", "lastName", "firstName", "serviceType", "dateOfBirth",
			"dateOfService", "gender", "address", "city", "state", "zipcode" };

	/**
	 * Paired with build271's policyData by position: ebInfo is first and benefitAmount is fifth.
	 */
	private static final String[] POLICY_FIELDS = { "ebInfo", "coverageLevelCode", "serviceTypeCode", "insuranceTypeCode",
			"benefitAmount" };

	private ServiceRequests() {
	}

	/** Calls the operation of a class named from the payer package on. */
	public static DataObject call(String implementationClass, String operation, String requestXml) throws Exception {
		// Prefixing the payer package lets callers pass short names such as
		// cbs.service.build270.Build270Impl.
		return ServiceRunner.call("com.ibm.websphere.fabric.healthcare.payer." + implementationClass, operation,
				new ByteArrayInputStream(requestXml.getBytes(StandardCharsets.UTF_8)));
	}

	public static String policyRequest(String memberId) {
		return "<p:PolicyRequest xmlns:p=\"" + IConstant.POLICYNS + "\">" + element("memberId", memberId) + "</p:PolicyRequest>";
	}

	/** Builds a 270 through Build270Impl from patient details given in the schema's order. */
	public static String build270(String... patientDetails) throws Exception {
		String xml = "<b:Build270Request xmlns:b=\"" + IConstant.BUILD270SCHEMANS + "\"><PatientDetails>"
				+ elements(PATIENT_FIELDS, patientDetails) + "</PatientDetails></b:Build270Request>";
		// getBytes on the path ediFile/data returns the bytes the service stored, and new String
		// decodes them with the platform default charset.
		return new String(call("cbs.service.build270.Build270Impl", "build", xml).getBytes("ediFile/data"));
	}

	/** Builds a 270 through Build270Impl for one patient with this member id. */
	public static String patient270(String memberId) throws Exception {
		// Only the member id varies. The other ten values are fixed, which is why tests expect DOE
		// and JANE in NM1.
		return build270(memberId, "DOE", "JANE", "30", "19800415", "20261216", "F", "12 MAIN STREET", "SPRINGFIELD", "IL", "62701");
	}

	/** Builds a 271 through Build271Impl from policy data given in the schema's order. */
	public static String build271(String edi, String... policyData) throws Exception {
		String xml = "<b:Build271Request xmlns:b=\"" + IConstant.BUILD271NS + "\"><policyData>" + elements(POLICY_FIELDS, policyData)
				+ "</policyData>" + ediFile(edi) + "</b:Build271Request>";
		return new String(call("cbs.service.build271.Build271Impl", "build", xml).getBytes("ediFile/data"));
	}

	/** A ValidationRequest whose ediFile holds this EDI, or no data when it is null. */
	public static String validationRequest(String edi) {
		return "<v:ValidationRequest xmlns:v=\"" + IConstant.VALIDATIONNS + "\">" + ediFile(edi) + "</v:ValidationRequest>";
	}

	/** The first segment of the EDI that starts with this prefix, such as "NM1*IL", or null. */
	public static String segment(String edi, String prefix) {
		// Splits on ~ only, so a line break or space in front of a segment stops it from matching.
		// The added * keeps a prefix such as ST from matching a longer id that starts with the
		// same letters.
		for (String segment : edi.split("~")) {
			if (segment.startsWith(prefix + "*")) {
				return segment;
			}
		}
		return null;
	}

	private static String ediFile(String edi) {
		// A null edi leaves ediFile with no data element, which is the case the validation
		// services refuse. Otherwise the EDI is Base64-encoded from its platform-default bytes.
		return "<ediFile>" + (edi == null ? "" : element("data", Base64.getEncoder().encodeToString(edi.getBytes()))) + "</ediFile>";
	}

	private static String elements(String[] names, String[] values) {
		StringBuilder xml = new StringBuilder();
		// Loops over the values, not the names. More values than names throw
		// ArrayIndexOutOfBoundsException, and fewer values leave the remaining elements out of the
		// request.
		for (int i = 0; i < values.length; i++) {
			xml.append(element(names[i], values[i]));
		}
		return xml.toString();
	}

	private static String element(String name, String value) {
		// The value goes in unescaped, so it must not contain &, < or other markup characters.
		return "<" + name + ">" + value + "</" + name + ">";
	}
}

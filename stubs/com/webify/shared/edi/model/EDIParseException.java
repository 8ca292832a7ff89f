// Stand-in for the EDI model library, which can't be had: thrown when input is not an X12 interchange.
package com.webify.shared.edi.model;

public class EDIParseException extends Exception {
	public EDIParseException(String message) {
		super(message);
	}
}

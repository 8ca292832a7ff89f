/*
 * Checked exception of the validation services, which ServiceRunner.call passes on unwrapped so
 * callers can catch it by type.
 */
package com.ibm.websphere.fabric.healthcare.payer.mock.service.validation;

/**
 * Thrown by the validation services when a request cannot be validated, such as an ediFile with
 * no data.
 */
public class ValidationException extends Exception {

	public ValidationException(String message) {
		super(message);
	}
}

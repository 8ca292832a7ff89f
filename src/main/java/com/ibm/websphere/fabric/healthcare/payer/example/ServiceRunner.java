/*
 * Defines the types of the four schemas once, when the class loads, in the default SDO helper
 * context, so they exist before call parses any request. call builds the implementation with its
 * no-argument constructor and invokes a public method that takes one DataObject. main only adds
 * the argument check, file input, XML output and exit codes.
 */
package com.ibm.websphere.fabric.healthcare.payer.example;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XMLHelper;
import commonj.sdo.helper.XSDHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

/**
 * Does the service runtime's part for one request: defines the project's schemas, loads the
 * request document, calls the named operation of the named implementation class with the
 * document's root DataObject and writes the response DataObject as XML to standard output.
 *
 * Usage: ServiceRunner implementationClass operation requestFile
 */
public final class ServiceRunner {

	/**
	 * Each name is read from /schema on the class path. A missing file gives a null URL, and the
	 * static block then fails, so the class cannot load.
	 */
	private static final String[] SCHEMAS = { "Build270.xsd", "Build271.xsd", "PolicyDetails.xsd", "Validation.xsd" };

	static {
		for (String schema : SCHEMAS) {
			URL url = ServiceRunner.class.getResource("/schema/" + schema);
			try (InputStream in = url.openStream()) {
				XSDHelper.INSTANCE.define(in, url.toString());
			} catch (IOException e) {
				// A static initializer cannot throw a checked exception, so the IOException is
				// wrapped and class initialization fails.
				throw new UncheckedIOException(e);
			}
		}
	}

	private ServiceRunner() {
	}

	/**
	 * Calls the operation with the request document's root object and returns its response. An
	 * exception thrown by the operation is thrown on as it is.
	 */
	public static DataObject call(String implementationClass, String operation, InputStream request) throws Exception {
		DataObject root = XMLHelper.INSTANCE.load(request).getRootObject();
		Object service = Class.forName(implementationClass).getDeclaredConstructor().newInstance();
		try {
			// getMethod finds only public methods whose single parameter is declared exactly as
			// DataObject. An operation that returns any other type fails at the cast.
			return (DataObject) service.getClass().getMethod(operation, DataObject.class).invoke(service, root);
		} catch (InvocationTargetException e) {
			// Unwrapping lets callers, such as the tests that expect ValidationException, catch
			// the operation's own exception by type. A cause that is an Error stays wrapped.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static void main(String[] args) {
		// Exit code 2 marks wrong usage and 1 marks any failure of the call or the output.
		if (args.length != 3) {
			System.err.println("Usage: ServiceRunner implementationClass operation requestFile");
			System.exit(2);
		}
		try (InputStream request = new FileInputStream(args[2])) {
			DataObject response = call(args[0], args[1], request);
			XMLHelper.INSTANCE.save(response, response.getType().getURI(), response.getType().getName(), System.out);
			System.out.println();
		} catch (Exception e) {
			System.err.println(e);
			System.exit(1);
		}
	}
}

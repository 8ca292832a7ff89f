package com.ibm.websphere.fabric.healthcare.payer.service.util;

import com.ibm.websphere.fabric.industry.support.g11n.MessageFactory;
import com.webify.shared.edi.model.EDIInterchange;
import com.webify.shared.edi.model.EDIParseException;
import com.webify.shared.edi.model.LoopFunctionalGroup;
import com.webify.shared.edi.model.SegmentGS;
import com.webify.shared.edi.model.SegmentISA;
import com.webify.shared.edi.model.hipaa270.Hipaa270Document;
import com.webify.shared.edi.model.hipaa271.Hipaa271Document;
import com.webify.shared.edi.model.hipaa271.Loop2000A;
import com.webify.shared.edi.model.hipaa271.Loop2000B;
import com.webify.shared.edi.model.hipaa271.Loop2000C;

import java.io.IOException;
import java.io.InputStream;
import java.text.Format;
import java.util.Date;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.time.FastDateFormat;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for interacting with EDI functionality
 */
public final class EdiUtils {

	/**
	 * FastDateFormat instances are thread-safe, so one shared static formatter per pattern can
	 * serve concurrent callers.
	 */
	private static final Format SHORTDATE = FastDateFormat
			.getInstance("yyMMdd");

	private static final Format LONGDATE = FastDateFormat
			.getInstance("yyyyMMdd");

	private static final Format TIME = FastDateFormat.getInstance("HHmm");

	private static final Log LOG = LogFactory.getLog(EdiUtils.class);

	private EdiUtils() {
	}

	/**
	 * yyMMdd always yields six digits, the width ISA09 takes; the GS date below uses yyyyMMdd for
	 * eight.
	 */
	private static String getShortDate() {
		return SHORTDATE.format(new Date());
	}

	private static String getDate() {
		return LONGDATE.format(new Date());
	}

	/**
	 * HHmm is a 24-hour clock with four digits and no separator.
	 */
	private static String getTime() {
		return TIME.format(new Date());
	}

	/**
	 * Updates ISA and GS segments of the supplied EDI document.
	 * 
	 * @param edi
	 *            the EDI document to update
	 * @param funcIdCode
	 *            the Functional Group ID code, for example "HI".
	 */
	public static void updateHeaders(final EDIInterchange edi,
			final String funcIdCode) {
		// Each getter reads the clock again, so ISA and GS times can fall in different minutes if
		// a call crosses a minute boundary.
		final SegmentISA isa = edi.getIsa();

		isa.setIsa09(getShortDate());
		isa.setIsa10(getTime());

		// Only the first functional group gets the new code, date and time; any later groups keep
		// their values.
		final LoopFunctionalGroup grp = (LoopFunctionalGroup) edi
				.getFunctionalGroups().get(0);
		final SegmentGS gs = grp.getGs();

		gs.setGs01(funcIdCode);
		gs.setGs04(getDate());
		gs.setGs05(getTime());
	}

	/**
	 * This loads an EDI file from the classpath.
	 * 
	 * @param clazz
	 *            the class to act as the base classloader to
	 *            getResourceAsStream()
	 * @param filename
	 *            the name of the file to load
	 * @return an EDIInterchange model object created from the supplied filname,
	 *         or null if thre is a problem.
	 */
	public static EDIInterchange getEmpty(final Class clazz,
			final String filename) {
		// Loaded relative to the given class, so a name without a leading slash resolves against
		// that class's package.
		final InputStream is = clazz.getResourceAsStream(filename);
		if (is == null) {
			LOG.error(MessageFactory.getExceptionMessage("hc_cbs_service_Exception_0005"));
			return null;
		}
		try {
			return EDIInterchange.parse(is);
		} catch (final EDIParseException e) {
			LOG
					.error(
							MessageFactory
									.getExceptionMessage("hc_cbs_service_Exception_0005"),
							e);
			// A parse failure is logged and reported as null rather than thrown, so callers must
			// check the result.
			return null;
		} finally {
			// The stream is closed on both the success and failure paths; a failed close is logged
			// but does not change the return value.
			try {
				is.close();
			} catch (final IOException e1) {
				LOG
						.error(
								MessageFactory
										.getExceptionMessage("hc_cbs_service_Exception_0005"),
								e1);
			}
		}
	}

	/**
	 * This gets the Subscriber from an 271 EDI string.
	 * 
	 * @param hipaa271Doc
	 *            the 271 EDI string as model
	 * @return an Loop2000C (Subscriber) from the supplied 271 EDI string, or
	 *         null if a Subscriber cannot be found in the supplied EDI
	 *         document.
	 */
	public static Loop2000C[] getSubscriberLoop(
			final Hipaa271Document hipaa271Doc) {
		// get the chidren
		final Loop2000A[] loop2000A = hipaa271Doc
				.getChildren();
		// check if the list is empty
		if (!ArrayUtils.isEmpty(loop2000A)) {
			// cycle the list
			for (int i = 0; i < loop2000A.length; i++) {
				// get the children for 2000A
				final Loop2000B[] loop2000B = loop2000A[i]
						.getChildren();
				// check if it is empty
				if (!ArrayUtils.isEmpty(loop2000B)) {
					// cycle throught the list
					for (int j = 0; j < loop2000B.length; j++) {
						// get the children of 2000B
						final Loop2000C[] loop2000C = loop2000B[j]
								.getChildren();
						// The first 2000A holding a non-empty 2000B list decides the result: the
						// children of its first 2000B are returned unchecked, and later loops are
						// never examined.
						return loop2000C;
					}
				}
			}
		}
		// Reached only when no 2000A has any 2000B children.
		LOG
				.error(MessageFactory
						.getExceptionMessage("hc_cbs_service_Exception_0006"));
		return null;

	}

	/**
	 * This gets the Subscriber from an 270 EDI string.
	 * 
	 * @param hipaa270Doc
	 *            the 270 EDI string as model
	 * @return an Loop2000C (Subscriber) from the supplied 270 EDI string, or
	 *         null if a Subscriber cannot be found in the supplied EDI
	 *         document.
	 */
	public static com.webify.shared.edi.model.hipaa270.Loop2000C[] getSubscriberLoop(
			final Hipaa270Document hipaa270Doc) {
		// get the chidren
		final com.webify.shared.edi.model.hipaa270.Loop2000A[] loop2000A = hipaa270Doc
				.getChildren();
		// check if the list is empty
		if (!ArrayUtils.isEmpty(loop2000A)) {
			// cycle the list
			for (int i = 0; i < loop2000A.length; i++) {
				// get the children for 2000A
				final com.webify.shared.edi.model.hipaa270.Loop2000B[] loop2000B = loop2000A[i]
						.getChildren();
				// check if it is empty
				if (!ArrayUtils.isEmpty(loop2000B)) {
					// cycle throught the list
					for (int j = 0; j < loop2000B.length; j++) {
						// get the children of 2000B
						final com.webify.shared.edi.model.hipaa270.Loop2000C[] loop2000C = loop2000B[j]
								.getChildren();
						// Same rule as the 271 variant: the children of the first 2000B found are
						// returned unchecked.
						return loop2000C;
					}
				}
			}
		}
		LOG
				.error(MessageFactory
						.getExceptionMessage("hc_cbs_service_Exception_0006"));
		return null;

	}
}

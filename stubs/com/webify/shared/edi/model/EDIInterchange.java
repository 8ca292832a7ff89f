// Stand-in for the EDI model library, which can't be had: an X12 interchange, ISA to IEA, read
// and written with the delimiters its ISA names.
package com.webify.shared.edi.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class EDIInterchange extends Loop {
	private final char separator;

	private final char terminator;

	private EDIInterchange(char separator, char terminator) {
		this.separator = separator;
		this.terminator = terminator;
	}

	public static EDIInterchange parse(InputStream in) throws EDIParseException {
		try {
			return parse(in.readAllBytes());
		} catch (IOException e) {
			throw new EDIParseException(e.getMessage());
		}
	}

	/**
	 * The element separator is the ISA's 4th character and the segment terminator its 106th; white
	 * space between segments is ignored.
	 */
	public static EDIInterchange parse(byte[] data) throws EDIParseException {
		String text = new String(data);
		if (text.length() < 106 || !text.startsWith("ISA") || text.charAt(103) != text.charAt(3)) {
			throw new EDIParseException("Not an X12 interchange: no ISA segment at the start");
		}
		EDIInterchange interchange = new EDIInterchange(text.charAt(3), text.charAt(105));
		LoopFunctionalGroup group = null;
		EDITransaction transaction = null;
		for (String raw : text.split(Pattern.quote(String.valueOf(interchange.terminator)))) {
			String trimmed = raw.trim();
			if (trimmed.isEmpty()) {
				continue;
			}
			List<String> fields = Arrays.asList(trimmed.split(Pattern.quote(String.valueOf(interchange.separator)), -1));
			Segment segment = Segment.create(fields);
			String id = segment.getId();
			if ("IEA".equals(id)) {
				interchange.add(segment);
				return interchange;
			} else if ("GS".equals(id)) {
				group = new LoopFunctionalGroup();
				interchange.add(group);
				group.add(segment);
			} else if ("ST".equals(id)) {
				transaction = EDITransaction.create(segment.get(1));
				(group != null ? group : interchange).add(transaction);
				transaction.read(segment);
			} else if (transaction != null) {
				transaction.read(segment);
				if ("SE".equals(id)) {
					transaction = null;
				}
			} else {
				(group != null ? group : interchange).add(segment);
				if ("GE".equals(id)) {
					group = null;
				}
			}
		}
		throw new EDIParseException("Not an X12 interchange: no IEA segment closes it");
	}

	public SegmentISA getIsa() {
		return (SegmentISA) segment("ISA", 0);
	}

	/** The functional groups, or null when the interchange has none. */
	public List getFunctionalGroups() {
		List<LoopFunctionalGroup> groups = loops(LoopFunctionalGroup.class);
		return groups.isEmpty() ? null : groups;
	}

	public byte[] emit() {
		StringBuilder out = new StringBuilder();
		emit(out, separator, terminator);
		return out.toString().getBytes();
	}
}

// Stand-in for the EDI model library, which can't be had: one X12 segment, its id and its elements.
package com.webify.shared.edi.model;

import java.util.ArrayList;
import java.util.List;

public class Segment {
	private final String id;

	private final List<String> elements = new ArrayList<String>();

	protected Segment(String id) {
		this.id = id;
	}

	static Segment create(List<String> fields) {
		Segment segment = forId(fields.get(0));
		segment.elements.addAll(fields.subList(1, fields.size()));
		return segment;
	}

	private static Segment forId(String id) {
		switch (id) {
		case "ISA": return new SegmentISA();
		case "GS": return new SegmentGS();
		case "ST": return new SegmentST();
		case "SE": return new SegmentSE();
		case "BHT": return new SegmentBHT();
		case "TRN": return new SegmentTRN();
		case "NM1": return new SegmentNM1();
		case "N3": return new SegmentN3();
		case "N4": return new SegmentN4();
		case "DMG": return new SegmentDMG();
		case "DTP": return new SegmentDTP();
		case "EQ": return new SegmentEQ();
		case "AK1": return new SegmentAK1();
		case "AK2": return new SegmentAK2();
		case "AK5": return new SegmentAK5();
		case "AK9": return new SegmentAK9();
		default: return new Segment(id);
		}
	}

	public String getId() {
		return id;
	}

	/** The element at position n, counted from 1, or null where the segment does not reach. */
	protected String get(int n) {
		return n <= elements.size() ? elements.get(n - 1) : null;
	}

	protected void set(int n, String value) {
		while (elements.size() < n) {
			elements.add("");
		}
		elements.set(n - 1, value);
	}

	/** Writes the segment, dropping trailing empty elements; the ISA keeps all of its fixed ones. */
	void emit(StringBuilder out, char separator, char terminator) {
		int count = elements.size();
		while (!"ISA".equals(id) && count > 0 && (elements.get(count - 1) == null || elements.get(count - 1).isEmpty())) {
			count--;
		}
		out.append(id);
		for (int i = 0; i < count; i++) {
			out.append(separator);
			if (elements.get(i) != null) {
				out.append(elements.get(i));
			}
		}
		out.append(terminator);
	}
}

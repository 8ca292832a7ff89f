// Stand-in for the EDI model library, which can't be had: one transaction set, ST to SE.
package com.webify.shared.edi.model;

import com.webify.shared.edi.model.hipaa270.Hipaa270Document;
import com.webify.shared.edi.model.hipaa271.Hipaa271Document;
import com.webify.shared.edi.model.hipaa997.Hipaa997Document;

import java.util.Arrays;
import java.util.List;

public class EDITransaction extends Loop {
	/** HL03 codes of the 2000A, 2000B, 2000C and 2000D loops. */
	private static final List<String> LEVEL_CODES = Arrays.asList("20", "21", "22", "23");

	private final Loop[] lastAtLevel = new Loop[LEVEL_CODES.size()];

	private String levelLetter = "";

	private Loop level;

	private Loop details;

	private Loop open = this;

	static EDITransaction create(String type) {
		if ("270".equals(type)) {
			return new Hipaa270Document();
		} else if ("271".equals(type)) {
			return new Hipaa271Document();
		} else if ("997".equals(type)) {
			return new Hipaa997Document();
		}
		return new EDITransaction();
	}

	/** Makes the loop of a name such as 2000C, 2100C, 2110C or AK2; a plain loop keeps any other. */
	protected Loop newLoop(String name) {
		return new Loop();
	}

	/**
	 * Places the next segment: HL opens a 2000 loop under the last one of the level above, the
	 * first NM1 in it opens its 2100 loop, EQ or EB a 2110 loop, and AK2 a loop that AK5 closes.
	 */
	void read(Segment segment) {
		String id = segment.getId();
		if ("HL".equals(id)) {
			int depth = LEVEL_CODES.indexOf(segment.get(3));
			Loop parent = this;
			if (depth < 0 && level != null) {
				parent = level;
			} else if (depth > 0 && lastAtLevel[depth - 1] != null) {
				parent = lastAtLevel[depth - 1];
			}
			levelLetter = depth < 0 ? "" : String.valueOf((char) ('A' + depth));
			level = open = newLoop("2000" + levelLetter);
			if (depth >= 0) {
				lastAtLevel[depth] = level;
			}
			parent.add(level);
			details = null;
		} else if ("NM1".equals(id) && level != null && details == null) {
			details = open = newLoop("2100" + levelLetter);
			level.add(details);
		} else if (("EQ".equals(id) || "EB".equals(id)) && details != null) {
			open = newLoop("2110" + levelLetter);
			details.add(open);
		} else if ("AK2".equals(id)) {
			open = newLoop(id);
			add(open);
		} else if ("SE".equals(id)) {
			open = this;
		}
		open.add(segment);
		if ("AK5".equals(id)) {
			open = this;
		}
	}

	/** Writes the transaction with SE01 holding its segment count. */
	@Override
	void emit(StringBuilder out, char separator, char terminator) {
		Segment se = segment("SE", 0);
		if (se != null) {
			se.set(1, Integer.toString(segmentCount()));
		}
		super.emit(out, separator, terminator);
	}
}

// Stand-in for the EDI model library, which can't be had: a loop of segments and nested loops,
// kept in the order they are read and written.
package com.webify.shared.edi.model;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Loop {
	private final List<Object> children = new ArrayList<Object>();

	void add(Object child) {
		children.add(child);
	}

	/** The index-th segment with this id directly in the loop, or null. */
	protected Segment segment(String id, int index) {
		for (Object child : children) {
			if (child instanceof Segment && ((Segment) child).getId().equals(id) && index-- == 0) {
				return (Segment) child;
			}
		}
		return null;
	}

	protected <T> List<T> loops(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object child : children) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	protected <T> T[] loopArray(Class<T> type) {
		return loops(type).toArray((T[]) Array.newInstance(type, 0));
	}

	protected <T> T loop(Class<T> type, int index) {
		List<T> found = loops(type);
		return index < found.size() ? found.get(index) : null;
	}

	/**
	 * Replaces the segments with this id by the given ones, placed after the last segment whose id
	 * is in after, or first when there is none.
	 */
	protected void replaceSegments(String id, List<?> segments, String... after) {
		children.removeIf(child -> child instanceof Segment && ((Segment) child).getId().equals(id));
		int at = 0;
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof Segment && Arrays.asList(after).contains(((Segment) children.get(i)).getId())) {
				at = i + 1;
			}
		}
		children.addAll(at, segments);
	}

	/** Replaces the loops of this type by the given ones, which close the loop. */
	protected void replaceLoops(Class<?> type, List<?> loops) {
		children.removeIf(type::isInstance);
		children.addAll(loops);
	}

	int segmentCount() {
		int count = 0;
		for (Object child : children) {
			count += child instanceof Loop ? ((Loop) child).segmentCount() : 1;
		}
		return count;
	}

	void emit(StringBuilder out, char separator, char terminator) {
		for (Object child : children) {
			if (child instanceof Loop) {
				((Loop) child).emit(out, separator, terminator);
			} else {
				((Segment) child).emit(out, separator, terminator);
			}
		}
	}
}

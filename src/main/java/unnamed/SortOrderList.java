/*
 * Shows the four sort orders, preselecting the given one; the selected row index is returned as
 * the sort order, so label order defines the stored values.
 */
package unnamed;

import javax.microedition.lcdui.List;

public final class SortOrderList extends List {

	private static String[] sortLabels = { "Addition Time", "Update Time", "Tag/Star Color", "Alphabetical" };

	public SortOrderList(int sortOrder) {
		super("Sort Order", List.IMPLICIT);
		for (int i = 0; i < sortLabels.length; i++) { append(sortLabels[i], null); }
		setSelectedIndex(sortOrder, true);
	}

	public final int getSortOrder() {
		return getSelectedIndex();
	}

}

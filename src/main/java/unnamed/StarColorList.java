/*
 * Offers seven star colors, each labelled and shown with a star tinted by the palette entry at the
 * same index. getStarColor returns that palette value, not the index.
 */
package unnamed;

import javax.microedition.lcdui.List;

public final class StarColorList extends List {

	static final String[] colorLabels =
		{ "Red", "Orange", "Yellow", "Green", "Blue", "Violet", "White" };

	public StarColorList(int selection) {
		super("Star Color", List.IMPLICIT);
		for (int i = 0; i < colorLabels.length; i++)
			append(colorLabels[i], Images.loadTinted("/star.png", Images.palette[i]));
		setSelectedIndex(selection, true);
	}

	public final int getStarColor() {
		return Images.palette[getSelectedIndex()];
	}

}

/*
 * Lists all tags with checkboxes, ticking those in tagsForNote, and getSelectedTags returns the
 * ticked tags in list order. With no tags, the list is created as implicit instead of
 * multiple-choice.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.List;

public final class TagPickerList extends List {

	private Vector tags;

	public TagPickerList(Vector tags, Vector tagsForNote) {
		super("Note Tags", tags.size() != 0 ? Choice.MULTIPLE : Choice.IMPLICIT);
		this.tags = tags;
		for (int i = 0; i < tags.size(); i++) {
			Tag tag = (Tag)tags.elementAt(i);
			append(tag.getLabel(), tag.getIcon());
			setSelectedIndex(i, tagsForNote.contains(tag));
		}
	}

	public final Vector getSelectedTags() {
		Vector selectedTags = new Vector();
		for (int i = 0; i < size(); i++) {
			if (isSelected(i)) selectedTags.addElement(tags.elementAt(i));
		}
		return selectedTags;
	}

}

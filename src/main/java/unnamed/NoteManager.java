/*
 * Keeps the in-memory tag and note lists behind one list view, writes each change through the note
 * store and reports the outcome with an alert. The view shows tags first and notes after them, so
 * tagCount is the offset that turns a position in notes into a view row. Tag links live on both
 * sides: a Tag holds its notes and a Note counts its tags. tagNote, updateTagsFor and
 * removeTagFromNotes save both sides when they change.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class NoteManager {

	/**
	 * Number of tag rows at the top of the view, set only by loadTags; note rows start at this
	 * index.
	 */
	public  int       tagCount;
	public  Vector    notes;
	public  Vector    tags;
	public  NoteList  view;
	public  NoteStore store;
	public  Listener  listener;

	public NoteManager(Listener listener) {
		this.listener = listener;
			store = NoteStore.getInstance();
	}

	/**
	 * Returns the cached list once loadTags has filled it; otherwise it reads from the store on
	 * each call and returns null if reading fails.
	 */
	public final Vector getTags() {
		if (tags != null) return tags;
		try {
			return store.loadTags();
		} catch (IOException e) {
			return null;
		}
	}

	public final Vector getTagsOf(Note note) {
		try {
			return store.loadTagsFor(note);
		} catch (IOException e) {
			return null;
		}
	}
	
	public void persistTag(Tag tag) {
		store.save(tag);
	}

	/**
	 * Detaches the note from every tag, saving only the tags whose removeNote call returned true.
	 */
	public void updateTagsFor(Note note) {
		Enumeration tagsEnum = getTags().elements();
		while (tagsEnum.hasMoreElements()) {
			Tag tag = (Tag)tagsEnum.nextElement();
			if (tag.removeNote(note)) persistTag(tag);
		}
	}

	/**
	 * The note's tags field counts its tags, so a note on this tag alone is deleted, and a note on
	 * more tags is saved with the count lowered by one. Errors are swallowed per note so the
	 * remaining notes are still processed.
	 */
	public void removeTagFromNotes(Tag tag, Vector notes) {
		Enumeration notesEnum = notes.elements();
		while (notesEnum.hasMoreElements()) {
			Note note = (Note)notesEnum.nextElement();
			try {
				tag.removeNote(note);
				if (note.tags == 1) {
					store.delete(note);
				}
				else if (note.tags > 1) {
					note.tags -= 1;
					store.save(note);
				}
			} catch (Exception e) { }
		}
		persistTag(tag);
		
	}
	
	public void loadNotes(Tag tag) {
		// The note width limit is derived before loading, so view must already be assigned; a view
		// 240 wide gives 208.
		Note.maxWidth = view.getWidth() - 32;
		try {
			notes = store.loadNotesFor(tag);
		} catch (IOException e) {
			Alerts.showError("Unable to read notes.", e);
		}
	}

	public void loadTags() {
		try {
			tags = store.loadTags();
			tagCount = tags.size();
		} catch (IOException e) {
			Alerts.showError("Unable to read tags.", e);
		}
	}

	// Deletes all notes (and tags), or only the notes of the given tag.
	public final void deleteNotes(Tag tag) {
		String str = "notes";
		try {
			if (tag == null) {
				// With a null tag the whole store is recreated, and the message mentions tags only
				// when some were loaded.
				if (tags.size() > 0) str += " and tags";
				store.recreate();
			} else {
				removeTagFromNotes(tag, notes);
				persistTag(tag);
			}
			listener.refreshNote();
			Alerts.showInfo("All " + str + " have been deleted.");
		} catch (Exception e) {
			Alerts.showError("Unable to delete all " + str + ".", e);
		}
	}

	// Handles star item events.
	// ------------------------------------------------
	public final void starNote(int star, Note note) {
		// The message is built before the star changes, so it reflects the previous state.
		String msg = "Star has been " + (note.isStarred() ? "removed." : "added.");
		note.star = star;
		try {
			// A recordId of 0 marks a note not yet stored; it is neither saved nor redrawn in the
			// view, but the listener still updates its title.
			if (note.recordId != 0) {
				store.save(note);
				refreshItem(note);
			}
			listener.updateTitle(note);
			Alerts.showInfo(msg);
		} catch(Exception e) {
			Alerts.showError("Unable to star note.", e);
		}
	}

	// Handles title note events.
	// ------------------------------------------------
	public final void setTitle(String title, Note note) {
		String msg = "Title has been " + (note.hasTitle() ? "changed." : "added.");
		note.title = title;
		try {
			if (note.recordId != 0) {
				store.save(note);
				refreshItem(note);
			}
			listener.updateTitle(note);
			Alerts.showInfo(msg);
		} catch(Exception e) {
			Alerts.showError("Unable to title note.", e);
		}
	}

	public void refreshItem(Entry item) {
		int  i = notes.indexOf(item);
		// Notes are searched first and shifted by tagCount; with 3 tags, notes index 1 is view row
		// 4. An item in neither list leaves the view unchanged.
		if   (i < 0) i = tags.indexOf(item); else i += tagCount;
		if   (i >= 0) view.set(i, item.getLabel(), item.getIcon());
	}

	public final Entry getSelectedItem() {
		// Tags come first in the view; notes follow them.
		int i = view.getSelectedIndex();
		// With tagCount 3, row 4 returns notes element 1.
		if (i >= tagCount) return (Note)notes.elementAt(i - tagCount);
		else               return (Tag) tags.elementAt(i);
	}

	public final void selectItem(Entry item) {
		int  i = notes.indexOf(item);
		if   (i < 0) i = tags .indexOf(item); else i += tagCount;
		if   (i >= 0) view.setSelectedIndex(i, true);
	}

	// Handles save-tag events.
	// ------------------------------------------------
	public final void saveTag(Tag tag) {
		boolean isnew = tag.recordId == 0;
		String  msg = "Tag has been " + (isnew ? "saved" : "updated") + ".";
		try {
			store.save(tag);
			if (isnew) {
				// A new tag goes to the front of the list, and the whole list is refreshed; an
				// existing tag only redraws its own row.
				tags.insertElementAt(tag, 0);
				listener.refreshList();
			} else {
				refreshItem(tag);
			}			
			Alerts.showInfo(msg);
		} catch (Exception e) {
			Alerts.showError("Unable to save tag.", e);
		}
	}

	// Handles tag-note events.
	// ------------------------------------------------
	public final void tagNote(Note note, Vector tags) {
		// The size of the chosen set becomes the note's tag count before the links are synced.
		note.tags = tags.size();

		String msg = "Note has been tagged.";
		try {
			Enumeration tagsEnum = getTags().elements();
			while (tagsEnum.hasMoreElements()) {
				Tag tag = (Tag)tagsEnum.nextElement();
				// Every known tag is brought in line with the chosen set, and a tag is saved only
				// when its addNote or removeNote call returned true.
				if (tags.contains(tag)) {
					if (tag.addNote(note)) persistTag(tag);
				} else {
					if (tag.removeNote(note)) persistTag(tag);
				}
			}

			store.save(note);
			listener.refreshTags();
			Alerts.showInfo(msg);
		} catch (Exception e) {
			Alerts.showError("Unable to tag note.", e);
		}
	}

}

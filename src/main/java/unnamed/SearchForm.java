package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import notes.Notelet;

/**
 * The form is a search field at index 0 followed by either the hint, the result items or a
 * no-match message.
 */
public final class SearchForm extends Form implements ItemCommandListener, ItemStateListener {

	// Search screen components.
	private TextField searchField;
	private StringItem hintItem;

	// Command for opening a search result note.
	private Command openCommand;

	// The screen cursor used when browsing through search results.
	public Navigator resultCursor = new Navigator("Found Note");

	// Displays the search screen.
	public SearchForm() {
		super("Search");
		searchField = new TextField(null, null, 20, TextField.ANY);
		hintItem    = new StringItem(null, "Enter text to search");
		append(searchField);
		append(hintItem);
		setItemStateListener(this);
		openCommand = Notelet.commands.viewCommand;
	}

	// Performs search as user types.
	public final void itemStateChanged(Item item) {
	    if (item == searchField) {

			// Delete any previous search results.
			String searchFor = searchField.getString();
			while (size() > 1) delete(1);

			// Do not perform a search on an empty string.
			if (searchFor.length() == 0) {
				append(hintItem);
				return;
			}

			// This stays null if the search throws, and the screen then shows the no-match
			// message.
			Vector results = null;
			try {
				NoteStore rs = NoteStore.getInstance();
				results = rs.search(searchFor);

				// Append each result to the screen.
				Enumeration resultsEnum = results.elements();
				while (resultsEnum.hasMoreElements()) {
					Note note = (Note)resultsEnum.nextElement();
					StringItem resultItem = new StringItem
						(note.title + ":", note.findSnippet(searchField.getString()));
					resultItem.setDefaultCommand(openCommand);
					resultItem.setItemCommandListener(this);
					append(resultItem);
				}
			} catch (IOException e) { }

			// Hand the results to the cursor so that the user can navigate between them.
			if (results != null && results.size() > 0) resultCursor.items = results;
			else append(new StringItem("No matches found", null));
	    }
	}

	// Displays a search result.
	public final void commandAction(Command command, Item item) {
		// Find the item that invoked the command and
		// point the cursor to the item.
		int i = 0;
		// Result items start at form index 1, after the search field, so form index i maps to
		// cursor index i - 1. For example, the third result is at index 3 and gets cursor index 2.
		// The item must be on this form.
		do   i++; while (item != get(i));
		if (resultCursor != null) resultCursor.setIndex(i - 1);

		// Push this screen onto the screen stack.
		Notelet.screenStack.push(this);
	}

}

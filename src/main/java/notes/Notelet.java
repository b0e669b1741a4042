/*
 * Runs a MIDP note-taking app. It builds each screen, sets itself as the command listener on all
 * of them, and hands data work to a NoteManager backed by a NoteStore. showMain rebuilds the main
 * list (tag rows first and then notes, or only one tag's notes when currentTag is set) and resets
 * the note navigator. commandAction dispatches on command identity. For every command except OK,
 * Cancel and Back, it pushes the invoking displayable onto screenStack, so that Cancel can pop
 * back to it. Fields such as currentNote, currentTag, selectedItem, editorScreen and returnScreen
 * carry state from the command that opens a dialog to the OK or Cancel that closes it.
 */
package notes;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.Alerts;
import unnamed.Commands;
import unnamed.Entry;
import unnamed.Images;
import unnamed.Listener;
import unnamed.NoteEditor;
import unnamed.NoteItem;
import unnamed.NoteList;
import unnamed.NoteManager;
import unnamed.NoteStore;
import unnamed.Navigator;
import unnamed.Note;
import unnamed.SearchForm;
import unnamed.Settings;
import unnamed.SortOrderList;
import unnamed.StarColorList;
import unnamed.Tag;
import unnamed.TagEditForm;
import unnamed.TagPickerList;
import unnamed.TitleUpdater;

/**
 * Notelet
 *
 */
public class Notelet 
    extends MIDlet 
    implements Listener, CommandListener {
    
    /**
     * Single shared store. Its sort mode is seeded from Settings in the constructor and copied
     * back to Settings when the sort list is confirmed.
     */
    private NoteStore storage;
    /**
     * Replaced by a new object on every showMain call, so identity checks such as d == noteList
     * only match the latest build.
     */
    private NoteList noteList;    
    private SortOrderList sortOrderList;    
    private StarColorList starColorList;
    private Form noteView;
    private SearchForm searchForm;
    /**
     * Holds one TextField at index 0, which the OK branch reads back when d == titleForm.
     */
    private Form titleForm;

    private TagEditForm tagEditor;
    /**
     * Screen that Back from a note view and Cancel from the note editor go to. It is the note list
     * normally, or searchForm while a search is open.
     */
    private Screen returnScreen;
    /**
     * Screen that updateTitle refreshes after a star or title change. It is whichever of the note
     * editor or the note view was opened last.
     */
    private Screen editorScreen;
    private TextBox noteEditor;
    private Alert deleteAlert;
    private Alert deleteAllAlert;
    
    private Display display;    
    /**
     * Note being viewed or edited. It is set by New Note, Edit and updateNavigator, and read by
     * the save, star, title and tag actions.
     */
    private Note currentNote;
    /**
     * Non-null while the main list shows only this tag's notes. It is null for the full list,
     * which has tag rows on top.
     */
    private Tag currentTag;
    /**
     * Navigator over noteManager.notes, created on the first view after a list rebuild. showMain
     * sets it to null, so a rebuilt list never reuses an old navigator.
     */
    private Navigator noteMover;
    
    public static Commands commands;
    
    private TagPickerList tagList;
    
    /**
     * History of displayables to return to. Forward commands push the invoking screen, Cancel and
     * Back pop, and showMain(true) resets it to just the note list.
     */
    public static Stack screenStack;
    
    /**
     * Sets up shared services only. No screen is built until startApp calls showMain.
     */
    public Notelet() {
        
        display = Display.getDisplay(this);
        
        Alerts.display = display;
        
        // Persistent stuff.
        storage = NoteStore.getInstance();
	// Initialize data store.
        storage.setSortMode(Settings.sortOrder);
        
        // Commands.
        commands = new Commands(this);
        
        // Note manager.
        noteManager = new NoteManager(this);
        
        screenStack = new Stack();
    }    
    
    /**
     * Entry carried across commands. It holds the delete target between the Delete command and its
     * confirming OK, and the tag to reselect after Back leaves a tag's list.
     */
    private Entry selectedItem;

    /**
     * Builds the note list and optionally puts it on the display.
     */
    private void showMain(boolean showScreen) {
        
        // The list is a fresh object each time, so every command below is added again from
        // scratch.
        noteList = new NoteList();
        noteManager.view = noteList;
        // Reset on every rebuild. viewCommand subtracts it from the selected row to get an index
        // into noteManager.notes.
        noteManager.tagCount = 0;
        
        // With a tag chosen, the title gets the tag label as a prefix and no tag rows are listed.
        if (currentTag != null) {
            noteManager.view.setTitle(currentTag.getLabel() + " " + noteManager.view.getTitle());
        }
        else {
            // Tags are listed above the notes.
            noteManager.loadTags();
            noteManager.view.fill(noteManager.tags);
        }
        noteManager.loadNotes(currentTag);
        noteManager.view.fill(noteManager.notes);
        
        noteMover = null;
        
        // Item commands appear only when the list has rows. Delete All needs at least two rows,
        // tag rows included, e.g. one tag plus one note.
        if (noteList.size() > 0) {
            noteList.setSelectCommand(commands.viewCommand);
            noteList.addCommand(commands.editCommand);
            noteList.addCommand(commands.sortCommand);
            noteList.addCommand(commands.deleteCommand);
            noteList.addCommand(commands.searchCommand);
            
            if (noteList.size() > 1) {
                noteList.addCommand(commands.deleteAllCommand);
            }
        }
        else {
            // The placeholder row's select action is New Note, so choosing it starts a note
            // instead of viewing one.
            noteList.append("<Add New Note>", Images.loadImage("/star.png"));
            noteList.setSelectCommand(commands.newNoteCommand);
        }
        
        // Back is offered only on a tag's list, where commandAction treats Back from noteList as
        // leaving the tag.
        if (currentTag != null) {
            // Back to main list.
            noteList.addCommand(commands.backCommand);
        }
        else {
            // Exit.
            noteList.addCommand(commands.exitCommand);
        }
        noteList.addCommand(commands.newNoteCommand);
        
        noteList.setCommandListener(this);
        
        if (showScreen) {
            // Set on display.
            display.setCurrent(noteList);
            // Showing the list resets navigation history so the list is its only entry.
            screenStack.removeAllElements();
            screenStack.addElement(noteList);
            
            Alerts.screen = noteList;
        }
        
        // Set even when the list is not shown, so Back and Cancel target the newest list.
        returnScreen = noteList;
    }
    
    /**
     * Rebuilds the list without changing the displayed screen. The save and delete paths call it
     * through noteManager.listener.
     */
    public final void refreshNote() {
        
        // Refresh note list.
        showMain(false);
        Alerts.screen = noteList;
    }
    
    private NoteManager noteManager;
    
    /**
     * Reads currentNote rather than the note argument, and syncs the Star and Title commands and
     * the header of editorScreen with it.
     */
    public final void updateTitle(Note note) {
        
        commands.updateStarCommand(editorScreen, currentNote.isStarred());
        commands.updateTitleCommand(editorScreen, currentNote.hasTitle());
        
        ((TitleUpdater) editorScreen).updateTitle(currentNote);
    }
    
    /**
     * Drops the top screenStack entry, then rebuilds both the note list and the tag picker without
     * showing either.
     */
    public final void refreshList() {
        screenStack.pop();
        // Refresh tag list.
        showMain(false);
        showTagList(false);
        
        Alerts.screen = tagList;
    }
    
    public final void refreshTags() {
        // Refresh note list.
        showMain(false);
        
        Alerts.screen = noteList;
    }
    
    /**
     * Builds the picker from all tags, with currentNote's tags passed as the preselection. An
     * empty picker gets a placeholder row whose select action is New Tag.
     */
    private void showTagList(boolean showScreen) {
        
        // Set.
        tagList = new TagPickerList(noteManager.getTags(), noteManager.getTagsOf(currentNote));
        
        if (tagList.size() > 0) {
            tagList.addCommand(commands.okCommand);
            tagList.addCommand(commands.cancelCommand);
        }
        else {
            tagList.append("<Add New Tag>", Images.loadImage("/tag.png"));
            tagList.setSelectCommand(commands.newTagCommand);
        }
        
        // In MIDP, adding a command that is already on a screen has no effect, so Cancel appears
        // once when tags exist.
        tagList.addCommand(commands.cancelCommand);
        tagList.addCommand(commands.newTagCommand);
        
        tagList.setCommandListener(this);
        
        if (showScreen) {
            // Set on display.
            display.setCurrent(tagList);
        }
    }
    
    /**
     * Used for both new tags and existing ones. The OK branch for tagEditor writes the fields back
     * into tagEditor.tag and saves it.
     */
    private void editTag(Tag tag) {
        
        // Set.
        tagEditor = new TagEditForm(tag);
        tagEditor.addCommand(commands.okCommand);
        tagEditor.addCommand(commands.cancelCommand);
        
        tagEditor.setCommandListener(this);
        
        // Set on display.
        display.setCurrent(tagEditor);
    }
    
    /**
     * Builds a fresh text editor each time, so the caret and text start from the note's stored
     * body.
     */
    private void editNote(Note note) {
        
        noteEditor = new NoteEditor(note);
        
        // Commands.
        noteEditor.addCommand(commands.saveCommand);        
        noteEditor.addCommand(commands.newLineCommand);
        noteEditor.addCommand(commands.cancelCommand);
        
        Commands.updateCommands(noteEditor, note);
        
        // Tags is removed after updateCommands so tagging is not offered from the text editor.
        noteEditor.removeCommand(commands.tagsCommand);
        
        noteEditor.setCommandListener(this);
        
        // Set on display.
        display.setCurrent(noteEditor);
        
        // editorScreen is the screen that updateTitle refreshes, so it must be a TitleUpdater.
        editorScreen = noteEditor;
    }
    
    /**
     * Shows the note at navigator.index from navigator.items in a NoteItem and makes it
     * currentNote.
     */
    public final void updateNavigator(Navigator navigator) {
        
        // Set.
        noteView = new NoteItem(currentNote = (Note) navigator.items.elementAt(navigator.index), navigator);
        
        // Commands.
        noteView.addCommand(commands.editCommand);
        noteView.addCommand(commands.deleteCommand);
        noteView.addCommand(commands.backCommand);
        
        Commands.updateCommands(noteView, currentNote);
                        
        noteView.setCommandListener(this);
        
        // Set current on display.
        display.setCurrent(noteView);
        
        // Star and title changes made from the view will refresh this screen.
        editorScreen = noteView;
        
        // Keeps the main list's selection on the note being shown.
        noteManager.selectItem(currentNote);
    }

    /**
     * Start or resume the MIDlet.
     */
    public void startApp() {
        
        // Builds the main screen only on first start. A resume after pauseApp keeps whatever
        // screen was current.
        if (noteList == null) {
            showMain(true);
        }
    }

    /**
     * Called when the MIDlet must be paused.
     */
    public void pauseApp() {}

    /**
     * Called when the MIDlet must be destroyed. The MIDlet must release all shared resources and 
     * revoke any system notification it has requested.
     * 
     * @param unconditional If <code>true</code> the MIDlet must clean up and release all resources. 
     */
    public void destroyApp(boolean unconditional) {
        // Persistent stuff.
        Settings.saveSettings();
        // Exit also reaches these steps, because it calls destroyApp before notifyDestroyed.
        storage.close();
    }

    /**
     * Process command actions.
     * 
     * @param c Command to be taken.
     * @param d Displayable the command was invoked on.
     */
    public void commandAction(Command c, Displayable d) {
        
        // Commands are compared by reference against the shared Commands instances.
        if (c == commands.exitCommand) {
            
            // Tear down and exit.
            destroyApp(true);
            notifyDestroyed();
        }
        else if (c == commands.backCommand) {
            
            // Leaving a tag's list: the filter is cleared, the full list is shown and the tag row
            // is reselected.
            if (d == noteList) {
                selectedItem = currentTag;
                // Load all.
                currentTag = null;
                showMain(true);
                
                noteManager.selectItem(selectedItem);
            }
            else if (d == searchForm) {
                // Leaving search resets returnScreen, so later Back or Cancel returns to the list.
                returnScreen = noteList;
            }
            
            display.setCurrent(returnScreen);
            
            // From a tag's list, showMain(true) left only noteList on the stack, and this pop
            // empties it. From a note view, it removes the screen pushed when the view was opened.
            screenStack.pop();
        }
        else if (c == commands.newNoteCommand) {
            editNote( (currentNote = new Note()) );
        }
        else if (c == commands.editCommand) {
            
            // From the main list this acts on the selected row. From a note view it acts on
            // currentNote. Any entry that is not a Note is cast to Tag.
            Entry item = (d == noteList)
                    ? noteManager.getSelectedItem()
                    : currentNote;
            
            if (item instanceof Note) {
                editNote( (currentNote = (Note) item) );
            }
            else { 
                // Tag.
                editTag((Tag) item);
            }
        }
        else if (c == commands.viewCommand) { 
            // View note.
            
            Entry item = noteManager.getSelectedItem();
            // Choosing a tag row filters the list to that tag instead of opening a viewer.
            if (item instanceof Tag) {
                currentTag = (Tag) item;
                showMain(true);
            }
            else {
                // The row index is offset by the tag rows; e.g. with 3 tag rows, selecting row 5
                // gives note index 2.
                if (noteMover == null) {
                    String title = "Note";
                    
                    if (currentTag != null) {
                        title = new StringBuffer()
                                .append(currentTag.getLabel())
                                .append(" ")
                                .append(title)
                                .toString();
                    }
                    
                    noteMover = new Navigator(title);
                    noteMover.listener = this;
                    noteMover.setItems(noteManager.notes);
                }
                // Tags listed above the notes are skipped.
                noteMover.setIndex(noteManager.view.getSelectedIndex() - noteManager.tagCount);
            }
        }
        else if (c == commands.saveCommand) {
            
            // The body is copied only from the note editor. A save from any other screen stores
            // currentNote as it is.
            if (d == noteEditor) {
                currentNote.body = noteEditor.getString();
            }
            
            // Set before any alert this action raises.
            Alerts.screen = noteList;
            
            // Chosen before the save so that a note with id 0 reads "saved" and an existing note
            // reads "updated".
            String message = "Note has been " + (currentNote.recordId == 0 ? "saved" : "updated") + ".";
            
            try {
                // Only a note without a record id gets tags set to 1 here.
                if (currentTag != null && currentNote.recordId == 0) {
                    // New note created under the current tag.
                    currentNote.tags = 1;
                }
                // Only notes already stored are marked as updated.
                if (currentNote.recordId != 0) {
                    currentNote.markUpdated();
                }
                noteManager.store.save(currentNote);
                
                // The tag is written back only when addNote returns true.
                if (currentTag != null && currentTag.addNote(currentNote)) {
                    noteManager.persistTag(currentTag);
                }
                noteManager.refreshItem(currentNote);
                noteManager.listener.refreshNote();
                
                Alerts.showInfo(message);
            }
            catch (Exception e) {
                // An exception from saving, tagging or refreshing ends up here. The selectItem
                // call below runs either way.
                Alerts.showError("Unable to save note.", e);
            }
            
            noteManager.selectItem(currentNote);
        }
        else if (c == commands.deleteCommand) {
            
            // Same source rule as Edit: the selected row on the list, or currentNote on a note
            // view.
            selectedItem =  (d == noteList)
                    ? noteManager.getSelectedItem()
                    : currentNote;
            
            // The kind word fills both texts, e.g. a Note gives "Delete Note" and "Delete this
            // note?".
            deleteAlert = new Alert("Delete " + selectedItem.getKind(),
                            "Delete this " + selectedItem.getKind().toLowerCase() + "?",
                            Images.loadImage("/warn.png"),
                            AlertType.WARNING);
            
            if ((selectedItem instanceof Tag)
                    && ((Tag)selectedItem).getNoteCount() > 0) {
                
                deleteAlert.setString(deleteAlert.getString()
                            + "\n\nTag is not empty. Deleting it will also delete all notes with this tag.");
            }
            
            deleteAlert.addCommand(commands.okCommand);
            deleteAlert.addCommand(commands.cancelCommand);
            
            deleteAlert.setCommandListener(this);
           
            display.setCurrent(deleteAlert);
        }
        else if (c == commands.deleteAllCommand) {
            
            String itemTitle = "Notes";
            
            // The title says "and Tags" only on the full list with tags loaded. On a tag's list
            // the text reads "All notes will be deleted from this tag."
            if (currentTag == null
                    && noteManager.tags.size() > 0) {
                
                itemTitle +=  " and Tags";
            }
            
            deleteAllAlert = new Alert("Delete " + itemTitle,
                            "Delete all?\n\nAll " + itemTitle.toLowerCase() + " will be deleted" + (currentTag != null ? " from this tag." : "."),
                            Images.loadImage("/warn.png"),
                            AlertType.WARNING);
            
            deleteAllAlert.addCommand(commands.okCommand);
            deleteAllAlert.addCommand(commands.cancelCommand);
            
            deleteAllAlert.setCommandListener(this);
            
            display.setCurrent(deleteAllAlert);
        }
        else if (c == commands.newLineCommand) {
            
           // Inserted at the caret, since some devices offer no way to type a newline in a
           // TextBox.
           noteEditor.insert("\n", noteEditor.getCaretPosition());
        }
        else if (c == commands.starCommand) {
            
            // Stays 0 here, so un-starring passes color 0 straight to starNote.
            int color = 0;
            
            Alerts.screen = editorScreen;
            
            // Toggle star.
            if (currentNote.isStarred()) {
                // A starred note is cleared without asking. An unstarred note opens the color
                // list, and its OK branch applies the chosen color.
                noteManager.starNote(color, currentNote);
            }
            else {
                // Get color via list.
                starColorList = new StarColorList(Settings.starColorIndex);                
                starColorList.setSelectCommand(commands.okCommand);
                starColorList.addCommand(commands.cancelCommand);

                starColorList.setCommandListener(this);                    
           
                display.setCurrent(starColorList);
            }
            
        }
        else if (c == commands.titleCommand) {
            
            titleForm = new Form("Edit Title");
            
            // Capped at 32 characters and pre-filled with the current title.
            TextField field = new TextField("Title:", currentNote.title, 32, TextField.ANY);
            titleForm.append(field);
            
            titleForm.addCommand(commands.okCommand);
            titleForm.addCommand(commands.cancelCommand);
            
            titleForm.setCommandListener(this);
     
            display.setCurrent(titleForm);
        }
        else if (c == commands.tagsCommand) {
            
            showTagList(true);
        }
        else if (c == commands.newTagCommand) {
            editTag(new Tag());
        }
        else if (c == commands.sortCommand) {
            
            // Create note sort menu.
            sortOrderList = new SortOrderList(storage.getSortMode());                
            sortOrderList.setSelectCommand(commands.okCommand);
            sortOrderList.addCommand(commands.cancelCommand);

            sortOrderList.setCommandListener(this);                    
           
            display.setCurrent(sortOrderList);
        }
        else if (c == commands.searchCommand) {            
            
            // Search screen.
            searchForm = new SearchForm();
            searchForm.addCommand(commands.backCommand);

            searchForm.setCommandListener(this);
            
            // On screen.
            display.setCurrent(searchForm);
            
            // Search results reach updateNavigator through this listener. With returnScreen set to
            // searchForm, Back from such a note view returns to the search.
            searchForm.resultCursor.listener = this;
            
            returnScreen = searchForm;
        }
        else if (c == commands.okCommand) {
            
            // OK is routed by which dialog d is. No screenStack entry is popped here.
            if (d == deleteAlert) {
                
                // Return to main.
                Alerts.screen = noteList;
                
                if (selectedItem instanceof Note) {
                    Note note = (Note) selectedItem;
                    // The index is taken before the store delete. The list entry is removed only
                    // when it is found.
                    int index = noteManager.notes.indexOf(note);
                    
                    try {
                        noteManager.store.delete(note);
                        
                        if (index >= 0) {
                            noteManager.notes.removeElementAt(index);
                        }
                        // Tag records are updated only for a note that carries tags.
                        if (note.tags > 0) {
                            noteManager.updateTagsFor(note);
                        }
                        noteManager.listener.refreshNote();
                        
                        Alerts.showInfo("Note has been deleted.");
                    }
                    catch (Exception e) {
                        Alerts.showError("Unable to delete note.", e);
                    }
                }
                else {
                    Tag tag = (Tag) selectedItem;
                    
                    try {
                        // loadNotes comes first so that noteManager.notes holds this tag's notes
                        // when they are deleted.
                        if (tag.getNoteCount() > 0) {
                            // Remove the notes carrying this tag as well.
                            noteManager.loadNotes(tag);
                            noteManager.removeTagFromNotes(tag, noteManager.notes);
                        }
                        
                        // Looked up only after loadNotes, which replaces noteManager.notes but not
                        // noteManager.tags.
                        int index = noteManager.tags.indexOf(tag);
                        
                        noteManager.store.delete(tag);
                        
                        if (index >= 0) {
                            noteManager.tags.removeElementAt(index);
                        }
                        noteManager.listener.refreshNote();
                        
                        Alerts.showInfo("Tag has been deleted.");
                    }
                    catch (Exception e) {
                        Alerts.showError("Unable to delete tag.", e);
                    }
                }
            }
            else if (d == deleteAllAlert) {
                
                // Deletes every note, or only the current tag's notes when a tag is chosen.
                noteManager.deleteNotes(this.currentTag);
            }
            else if (d == sortOrderList) {
                // Settings takes the store's value back, so both agree on the mode.
                storage.setSortMode(sortOrderList.getSortOrder());
		Settings.sortOrder = storage.getSortMode();
                
                // Refresh.
                showMain(true);
            }
            else if (d == titleForm) {
                
                // Any alert from setTitle returns to the editor or view that opened the title
                // form.
                Alerts.screen = editorScreen;
                
                // The title is read from item 0 and trimmed.
                noteManager.setTitle(((TextField) titleForm.get(0)).getString().trim(), currentNote);
            }
            else if (d == starColorList) {
                
                Alerts.screen = editorScreen;
                
                // The picked index is kept in Settings.starColorIndex, which opens the color list at
                // the same choice next time.
                Settings.starColorIndex = starColorList.getSelectedIndex();
                
                int color = starColorList.getStarColor();
                noteManager.starNote(color, currentNote);
            }
            else if (d == tagEditor) {
                
                Alerts.screen = noteList;
                
                Tag tag = tagEditor.tag;
                // Trimmed, so a title made only of spaces becomes empty.
                tag.title = tagEditor.titleField.getString().trim();
                // The chosen color position indexes straight into Images.palette, so the choice
                // list must match that array's order.
                tagEditor.tag.star = Images.palette[tagEditor.colorChoice.getSelectedIndex()];
                
                noteManager.saveTag(tagEditor.tag);
            }
            else if (d == tagList) {   
                
                // Feedback returns to the editor or view the tag picker was opened from.
                Alerts.screen = editorScreen;
                                        
                noteManager.tagNote(currentNote, tagList.getSelectedTags());
                noteManager.selectItem(currentNote);
            }
        }
        else if (c == commands.cancelCommand) {
            
            // Each Cancel pops one entry, the screen pushed when the dialog opened; e.g. Delete on
            // the list pushed noteList, so Cancel on the alert shows the list again.
            Screen screen = (Screen) screenStack.pop();
            
            if (d == noteEditor) {
                // Cancel from the note editor still pops, but shows returnScreen, e.g. the list or
                // search when editing began from a note view.
                screen = returnScreen;
            }
                
            display.setCurrent(screen);
        }
        
        // Forward commands record their origin here, after the handlers above have run.
        if (c != commands.cancelCommand && c != commands.okCommand && c != commands.backCommand) {
            screenStack.push(d);
        }                    
    }     
   
}

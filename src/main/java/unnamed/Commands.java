/*
 * Builds the command objects shared by the screens and relabels the per-note item commands. A
 * command label cannot be changed once the object exists. Each update therefore removes the old
 * command from the screen, creates a replacement under the same field and adds it back. The static
 * helper acts on the instance held in Notelet.commands, not on the instance it is given. Screens
 * holding an older command object do not see the new one.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Screen;

import notes.Notelet;

public final class Commands {
    public Command sortCommand;
    public Command tagsCommand;
    public Command titleCommand;
    public Command starCommand;
    public Command cancelCommand;
    public Command okCommand;
    public Command deleteCommand;
    public Command editCommand;
    public Command saveCommand;
    public Command newLineCommand;
    public Command deleteAllCommand;
    public Command searchCommand;
    public Command exitCommand;
    public Command viewCommand;
    public Command newNoteCommand;
    public Command newTagCommand;
    public Command backCommand;
    
    /**
     * The third argument is priority, with lower values placed first.
     */
    public Commands(Notelet notelet) {
        Command fileSystemCommand = new Command("File System", Command.SCREEN, 9);
        Command infoCommand = new Command("Info", Command.SCREEN, 1);
        exitCommand = new Command("Exit", Command.SCREEN, 10);
        backCommand = new Command("Back", Command.BACK, 10);
        newNoteCommand = new Command("New Note", Command.EXIT, 0);
        deleteCommand = new Command("Delete", Command.ITEM, 1);
        deleteAllCommand = new Command("Delete All", Command.SCREEN, 1);
        viewCommand = new Command("View", Command.ITEM, 0);
        saveCommand = new Command("Save", Command.EXIT, 0);
        editCommand = new Command("Edit", Command.EXIT, 1);
        newLineCommand = new Command("New Line", Command.ITEM, 0);
        searchCommand = new Command("Search", Command.SCREEN, 2);
        sortCommand = new Command("Sort", Command.SCREEN, 7);
        okCommand = new Command("OK", Command.OK, 0);
        cancelCommand = new Command("Cancel", Command.CANCEL, 7);
        Command settingsCommand = new Command("Settings", Command.SCREEN, 8);
        newTagCommand = new Command("New Tag", Command.SCREEN, 9);
        titleCommand = new Command("Add Title", Command.ITEM, 3);
        starCommand = new Command("Add Star", Command.ITEM, 4);
        tagsCommand = new Command("Add Tags", Command.ITEM, 5);
    }

    /**
     * The note must be non-null. All three item commands are rebuilt from its current title, star
     * and tags.
     */
    public static void updateCommands(Screen screen, Note note) {
        Notelet.commands.updateTitleCommand(screen, note.hasTitle());
        Notelet.commands.updateStarCommand(screen, note.isStarred());
        screen.removeCommand(Notelet.commands.tagsCommand);
        // Any nonzero tags byte selects the "Change" wording.
        String label = ((note.tags != 0) ? "Change Tags" : "Add Tags");
        Notelet.commands.tagsCommand = new Command(label, Command.ITEM, 5);
        screen.addCommand(Notelet.commands.tagsCommand);
    }
    
    public final void updateTitleCommand(Screen screen, boolean hasTitle) {
        // The old object has to be removed before the field is reassigned. Otherwise the screen
        // keeps a stale command that can no longer be removed through this field.
        screen.removeCommand(titleCommand);
        String title = (hasTitle ? "Change Title" : "Add Title");
        // The replacement keeps priority 3, so it sits in the same menu position as the command
        // built in the constructor.
        titleCommand = new Command(title, Command.ITEM, 3);
        screen.addCommand(titleCommand);
    }
    
    public final void updateStarCommand(Screen screen, boolean starred) {
        screen.removeCommand(starCommand);
        String label = (starred ? "Remove Star" : "Add Star");
        // Priority 4 matches the constructor's "Add Star", keeping the order title, star, tags.
        starCommand = new Command(label, Command.ITEM, 4);
        screen.addCommand(starCommand);
    }
}

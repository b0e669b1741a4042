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
     * The second argument is the MIDP command type (1 SCREEN, 2 BACK, 3 CANCEL, 4 OK, 7 EXIT, 8
     * ITEM); the third is priority, with lower values placed first.
     */
    public Commands(Notelet notelet) {
        Command fileSystemCommand = new Command("File System", 1, 9);
        Command infoCommand = new Command("Info", 1, 1);
        exitCommand = new Command("Exit", 1, 10);
        backCommand = new Command("Back", 2, 10);
        newNoteCommand = new Command("New Note", 7, 0);
        deleteCommand = new Command("Delete", 8, 1);
        deleteAllCommand = new Command("Delete All", 1, 1);
        viewCommand = new Command("View", 8, 0);
        saveCommand = new Command("Save", 7, 0);
        editCommand = new Command("Edit", 7, 1);
        newLineCommand = new Command("New Line", 8, 0);
        searchCommand = new Command("Search", 1, 2);
        sortCommand = new Command("Sort", 1, 7);
        okCommand = new Command("OK", 4, 0);
        cancelCommand = new Command("Cancel", 3, 7);
        Command settingsCommand = new Command("Settings", 1, 8);
        newTagCommand = new Command("New Tag", 1, 9);
        titleCommand = new Command("Add Title", 8, 3);
        starCommand = new Command("Add Star", 8, 4);
        tagsCommand = new Command("Add Tags", 8, 5);
    }

    /**
     * Notelet.commands must exist before this is called. A Command cannot be relabelled, so each
     * one is swapped for a new object.
     */
    public static void updateCommands(Screen screen, Note note) {
        Notelet.commands.updateTitleCommand(screen, note.hasTitle());
        Notelet.commands.updateStarCommand(screen, note.isStarred());
        screen.removeCommand(Notelet.commands.tagsCommand);
        // The label depends only on whether the tags byte is nonzero.
        String label = ((note.tags != 0) ? "Change Tags" : "Add Tags");
        Notelet.commands.tagsCommand = new Command(label, 8, 5);
        screen.addCommand(Notelet.commands.tagsCommand);
    }
    
    public final void updateTitleCommand(Screen screen, boolean valid) {
        // The old command is removed by reference before the new one is added, so only one label
        // shows.
        screen.removeCommand(titleCommand);
        String title = (valid ? "Change Title" : "Add Title");
        titleCommand = new Command(title, 8, 3);
        screen.addCommand(titleCommand);
    }
    
    public final void updateStarCommand(Screen screen, boolean valid) {
        screen.removeCommand(starCommand);
        String label = (valid ? "Remove Star" : "Add Star");
        starCommand = new Command(label, 8, 4);
        screen.addCommand(starCommand);
    }
}

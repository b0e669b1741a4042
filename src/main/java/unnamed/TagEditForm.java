/*
 * Builds a form for editing a tag's title, capped at 32 characters, and its color. Each color row
 * uses the label and palette entry at the same index, and the row whose palette value equals the
 * tag's star value is preselected. If no palette value matches, no row is explicitly selected.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class TagEditForm extends Form {

	public  TextField   titleField;
	public ChoiceGroup colorChoice;
	public        Tag   tag;

	public TagEditForm(Tag tag) {
		super("Edit Tag");
		this.tag = tag;

		// Title field.
		// ---------------------------
		titleField = new TextField("Title:", tag.title, 32, TextField.ANY);
		append(titleField);

		// Color chooser.
		// ---------------------------
		colorChoice = new ChoiceGroup("Color:", Choice.EXCLUSIVE);
		for (int i = 0; i < StarColorList.colorLabels.length; i++) {
			colorChoice.append(StarColorList.colorLabels[i], Images.loadTinted("/tag.png", Images.palette[i]));
			if (tag.star == Images.palette[i]) colorChoice.setSelectedIndex(i, true);
		}
		append(colorChoice);
	}

}

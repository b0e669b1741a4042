/*
 * Shows a titled form holding one text item that wraps its text to the form's width.
 */
package unnamed;

import javax.microedition.lcdui.Form;

class TextForm extends Form
{
    WrappedTextItem textItem = new WrappedTextItem(this);

    TextForm(String title, String text)
    {
        super(title);

        textItem.setText(text);
        append(textItem);
    }

}

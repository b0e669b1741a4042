package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

/**
 * The settings record is record 1 and holds a version byte followed by sortOrder and
 * starColorIndex as ints, 9 bytes in all.
 */
public final class Settings {

	public static int sortOrder, starColorIndex;

	// Loads the settings from the record store.
	static {
		try {
			// Passing false does not create the store. On a first run this throws, and both
			// settings stay 0.
			RecordStore store = RecordStore.openRecordStore("Settings", false);

			// Deserializes settings from the record store.
            byte[] record = store.getRecord(1);
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(record));

			// Load settings data from the deserialized byte array.
			input.readByte(); // Version number.
			sortOrder   = input.readInt ();
			starColorIndex = input.readInt ();

			store.closeRecordStore();
		} catch (Exception e) {
			// Errors are ignored; the default values stay in use.
		}			
	}

	Settings() { }

	// Saves settings to the record store.
	public static void saveSettings() {
		try {
			// Open an existing settings store; or, if this is the first run, create a new one.
			RecordStore store = RecordStore.openRecordStore("Settings", true);

			// Serialize the settings into a byte array.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream output = new DataOutputStream(bytes);
			output.writeByte(1); // Version number.
			output.writeInt (sortOrder); // Sort order.
			output.writeInt (starColorIndex);  // Star color choice.
			byte[] buffer = bytes.toByteArray();

			// Save the serialized settings to the record store.
			// If this is the first run, add the settings to the record store.
			// If not, just update the existing record.
			if (store.getNumRecords() == 0) {
				store.addRecord(buffer, 0, buffer.length);
			} else {
				store.setRecord(1, buffer, 0, buffer.length);
			}
			store.closeRecordStore();
		} catch (Exception e) { }
	}

	// Gets the standard font used for drawing text.
	static Font getFont() { return Font.getFont(Font.FONT_STATIC_TEXT); }

}

/*
 * Lets the user pick the text colour and keeps the choice in two record stores: "SettingDetails"
 * holds the colour name as a UTF string and "LastDatabase" holds its list index as one byte. The
 * constructor seeds both with Cyan and index 2 on first run, then loads them, setting the static
 * colorName that MonthView reads when painting. showSettings shows a form preselecting the saved
 * index; commandAction saves both values on Ok, or on Cancel only returns to the calendar canvas
 * and sets its selectedOption. Every read and write opens and closes its store itself.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.AdManager;

public final class SettingsScreen implements CommandListener {

    private Form form;
    private Command okCommand, cancelCommand;
    private ChoiceGroup colorChoice;
    /**
     * The order fixes the index stored in LastDatabase, so reordering changes which colour a saved
     * index selects.
     */
    private String colorNames[] = new String[]{"Blue", "Deep Sky Blue", "Cyan", "Dark Green", "Spring Green", "Red", "Orange", "Dark Pink", "Dark Voilet", "Yellow", "Black", "White"};
    private RecordStore settingStore,  lastStore;
    private String selectedColor;
    /**
     * Read by MonthView.applyColorName and replaced by loadColorName from the stored record.
     */
    public static String colorName="Taylor3";
    /** Index in colorNames; seeded with that of "Cyan", the colour seeded on first run. */
    private int colorIndex=2;
    private CalendarCanvas controller;

    public SettingsScreen(CalendarCanvas controller) {

        this.controller = controller;
       
        try {
            // The stores are reopened and closed on every read and write below; these handles
            // serve the first-run checks and are closed after them.
            settingStore = RecordStore.openRecordStore("SettingDetails", true);

            lastStore = RecordStore.openRecordStore("LastDatabase", true);

        } catch (Exception e) {
        }
        selectedColor="Cyan";
        
        // A store that cannot be queried counts as empty, so the default is written in that case
        // too.
        if (!hasSettingsRecord()) {
            saveColorName(selectedColor);
            
        }
         if (!hasLastRecord()) {
            saveLastIndex(colorIndex);
            
        }
        try {
            // Closed after the first-run checks; the loads below open their own handles.
            settingStore.closeRecordStore();
            lastStore.closeRecordStore();
        } catch (Exception e) {
        }
        
        // Both loads keep the current values when their store cannot be read.
        loadLastIndex();
        loadColorName();
    }

    private boolean hasSettingsRecord() {
        try {
           if (settingStore.getNumRecords() > 0) {
              
                return true;
            } else {
                return false;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }
     private boolean hasLastRecord() {
        try {
           if (lastStore.getNumRecords() > 0) {
              
                return true;
            } else {
                return false;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    public final void showSettings() {
        form = new Form("Setting Screen");
        // A new form and choice group are built on each call, with the colour names as the
        // choices.
        colorChoice = new ChoiceGroup("Text Color", Choice.EXCLUSIVE, colorNames, null);
        okCommand = new Command("Ok", Command.OK, 2);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
       // Reloads the saved index so the last confirmed colour is preselected.
       loadLastIndex();
       colorChoice.setSelectedIndex(colorIndex, true);
        
        form.append(colorChoice);
        form.addCommand(okCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);

        controller.midlet.setScreen(form);

    }

    public final void commandAction(Command c, Displayable d) {
         int index;
        if (c == okCommand) {                        
            try {
                 // Index and name are saved together so the two stores stay in step.
                 index=colorChoice.getSelectedIndex();
                 selectedColor=colorChoice.getString(index); 
                saveLastIndex(index);
                saveColorName(selectedColor);
             } catch (Exception e) {
                System.out.println("In Enter name="+e);
            }
            controller.midlet.setScreen(controller);
            // Reads the name back from the store into colorName so the next paint uses it; if the
            // save failed, the previously stored name is read instead.
            loadColorName();

        } else if (c == cancelCommand) {
            controller.midlet.setScreen(controller);
            // Cancel saves nothing; selectedOption becomes -1 when an ad is visible, else 0.
            if (AdManager.isAdVisible()) {
                AdManager.setAdVisible(true);
                controller.selectedOption = -1;
            } else {
                controller.selectedOption = 0;
            }
        }
        // Drops the form; showSettings builds a new one next time.
        form = null;
    }
    
       private void saveLastIndex(int index) {

        try {
            lastStore = RecordStore.openRecordStore("LastDatabase", true);

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bs);
            // Only the low 8 bits are written, enough for the 12 list indices.
            dos.write(index);
            byte[] b = bs.toByteArray();
            if (lastStore.getNumRecords() > 0) {
                // Walks all records to find the last id and overwrites that record, so the store
                // keeps one value instead of growing.
                RecordEnumeration re = lastStore.enumerateRecords(null, null, true);
                int recordId = 1;
                while (re.hasNextElement()) {
                    recordId = re.nextRecordId();

                }
                lastStore.setRecord(recordId, b, 0, b.length);


            } else {

                lastStore.addRecord(b, 0, b.length);

            }
            bs.reset();
            bs.close();
            dos.close();
            lastStore.closeRecordStore();


        } catch (Exception e) {
            System.out.println("Problen in Write Last DB=" + e);
        }
    }

    private void loadLastIndex() {

        try {
            lastStore = RecordStore.openRecordStore("LastDatabase", true);
            // A record larger than this 400-byte buffer makes getRecord fail, leaving colorIndex
            // as it was.
            byte[] b = new byte[400];
            ByteArrayInputStream bk = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bk);
            for (int i = 1; i <= lastStore.getNumRecords(); i++) {
                lastStore.getRecord(i, b, 0);
                // read returns the first byte as 0 to 255; reset rewinds the stream so the next
                // record is read from the start of the buffer.
                colorIndex = dis.read();

                bk.reset();
            }
            bk.close();
            dis.close();
            lastStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Read Last DB=" + e);

        }
    }
    private void saveColorName(String data) {

        try {
            settingStore = RecordStore.openRecordStore("SettingDetails", true);

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bs);
            // writeUTF puts a two-byte length before the text, the format readUTF in loadColorName
            // expects.
            dos.writeUTF(data);
            dos.flush();
            byte[] b = bs.toByteArray();
            if (settingStore.getNumRecords() > 0) {
                RecordEnumeration re = settingStore.enumerateRecords(null, null, true);
                int recordId = 1;
                while (re.hasNextElement()) {
                    recordId = re.nextRecordId();

                }
                // Overwrites the last record, as saveLastIndex does.
                settingStore.setRecord(recordId, b, 0, b.length);


            } else {

                settingStore.addRecord(b, 0, b.length);

            }
            bs.reset();
            bs.close();
            dos.close();
            settingStore.closeRecordStore();


        } catch (Exception e) {
            System.out.println("Problen in Write Setting DB=" + e);
        }
    }

    public final void loadColorName() {

        try {
            settingStore = RecordStore.openRecordStore("SettingDetails", true);
            byte[] b = new byte[400];

            ByteArrayInputStream bk = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bk);
            // The last record read sets colorName; if reading fails, colorName keeps its previous
            // value.
            for (int i = 1; i <= settingStore.getNumRecords(); i++) {
                settingStore.getRecord(i, b, 0);
                colorName = dis.readUTF();
                bk.reset();
            }
            bk.close();
            dis.close();
            settingStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Read Setting DB=" + e);
            
        }
    }
}

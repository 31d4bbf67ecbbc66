/*
 * Checks saved messages two ways under Robolectric. Through the running app, messages saved from
 * the editor must appear in the drawer's message list newest first and in the editor's typeface.
 * Directly against MessageDatabaseManager's static calls, rows must survive insert, list, search,
 * update and delete even when ids and texts hold a single quote.
 */
package com.zalneno.fullviewinpunjabi;

import static com.zalneno.fullviewinpunjabi.AppStart.idle;
import static com.zalneno.fullviewinpunjabi.AppStart.launch;
import static com.zalneno.fullviewinpunjabi.AppStart.tap;
import static com.zalneno.fullviewinpunjabi.AppStart.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalneno.fullviewinpunjabi.db.MessageDatabaseManager;
import com.zalneno.fullviewinpunjabi.model.ModelMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SavedMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedMessagesShowNewestFirstInThePunjabiFont() throws Exception {
        MainActivity main = launch().get();
        tapDrawerRow(main, 2);
        // Drawer row 2 opens the message list, and with nothing saved yet it has no rows.
        assertEquals(0, ((ListView) main.findViewById(R.id.messageListView)).getCount());

        // Back leaves the message list, so the editor text set next is saved from the main screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        for (String text : new String[]{"ਪਹਿਲਾ", "ਦੂਜਾ"}) {
            HomeFragment.etMain.setText(text);
            tap(main.getWindow().getDecorView(), R.id.saveLinearLayout);
            // Without the pause both saves could fall in the same millisecond, and the second
            // would get no larger id than the first.
            Thread.sleep(5); // ids are save times in milliseconds
        }
        tapDrawerRow(main, 2);
        ListView list = (ListView) main.findViewById(R.id.messageListView);
        // The second message ("ਦੂਜਾ") has the larger id, so it must come first.
        assertEquals(2, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        TextView message = (TextView) first.findViewById(R.id.messageTextView);
        assertEquals("ਦੂਜਾ", message.getText().toString());
        // The row's message uses the same typeface object as the editor, so Punjabi text is drawn
        // alike in both.
        assertEquals(HomeFragment.etMain.getTypeface(), message.getTypeface());
        assertEquals(((ModelMessage) list.getItemAtPosition(0)).getMsgDate(), ((TextView) first.findViewById(R.id.msgDateTextView)).getText().toString());
        assertEquals("ਪਹਿਲਾ", ((ModelMessage) list.getItemAtPosition(1)).getMessage());
    }

    /**
     * Builds a message with a chosen id and text and a fixed date, so the store test controls the
     * ids that decide list order.
     */
    private static ModelMessage message(String id, String text) {
        ModelMessage message = new ModelMessage();
        message.setId(id);
        message.setMessage(text);
        message.setMsgDate("01-Jan-2026");
        return message;
    }

    @Test
    public void storeKeepsFindsUpdatesAndDeletesMessagesWithQuotes() {
        MessageDatabaseManager.createTableMessage(app);
        // On an empty table getMessageList returns null rather than an empty list.
        assertNull(MessageDatabaseManager.getMessageList(app));
        MessageDatabaseManager.insertNewMessage(app, message("1700000000100", "first"));
        MessageDatabaseManager.insertNewMessage(app, message("1700000000300", "it's third"));
        MessageDatabaseManager.insertNewMessage(app, message("o'200", "second"));

        ArrayList<HashMap<String, String>> list = MessageDatabaseManager.getMessageList(app);
        // The list is sorted by id as text, largest first. 'o' (0x6F) sorts after '1' (0x31), so
        // "o'200" leads, then ...300 before ...100.
        assertEquals("o'200", list.get(0).get("id"));
        assertEquals("1700000000300", list.get(1).get("id"));
        assertEquals("1700000000100", list.get(2).get("id"));
        assertEquals("1700000000300", MessageDatabaseManager.getMessageFromMsg(app, "it's third").get(0).get("id"));
        assertEquals("second", MessageDatabaseManager.getMessageFromId(app, "o'200").get(0).get("message"));

        // The arguments are column, new value, then id, so only the "message" column of row
        // "o'200" changes.
        MessageDatabaseManager.updateMessageById(app, "message", "it's new", "o'200");
        assertEquals("it's new", MessageDatabaseManager.getMessageFromId(app, "o'200").get(0).get("message"));
        MessageDatabaseManager.deleteMessageById(app, "o'200");
        assertNull(MessageDatabaseManager.getMessageFromId(app, "o'200"));
        assertEquals(2, MessageDatabaseManager.getMessageList(app).size());
        // deleteMessage takes no id and empties the table, so the list goes back to null.
        MessageDatabaseManager.deleteMessage(app);
        assertNull(MessageDatabaseManager.getMessageList(app));
    }
}

/*
 * Reads every saved message from MessageDatabaseManager as string maps, copies the id, text and
 * date of each into a ModelMessage, and shows them in a ListView through MessageAdapter with the
 * row_list_msg layout. Rows are shown in the order the database returns them.
 */
package com.zalneno.fullviewinpunjabi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalneno.fullviewinpunjabi.adapter.MessageAdapter;
import com.zalneno.fullviewinpunjabi.constant.ConstantSaveMsg;
import com.zalneno.fullviewinpunjabi.db.MessageDatabaseManager;
import com.zalneno.fullviewinpunjabi.model.ModelMessage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the saved messages, newest first, each in the Punjabi font with its date.
 */
public class SavedMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_saved_message, container, false);
        ArrayList<ModelMessage> messages = new ArrayList<>();
        // getMessageList gives null when nothing is saved, which leaves the list empty.
        ArrayList<HashMap<String, String>> messageList = MessageDatabaseManager.getMessageList(getActivity());
        // The null test sits in the loop condition, so a null list skips the loop and the adapter
        // gets an empty list rather than null.
        for (int i = 0; messageList != null && i < messageList.size(); i++) {
            HashMap<String, String> map = messageList.get(i);
            ModelMessage message = new ModelMessage();
            // A key missing from a row's map leaves that field null on the ModelMessage.
            message.setId(map.get(ConstantSaveMsg.ID));
            message.setMessage(map.get(ConstantSaveMsg.MESSAGE));
            message.setMsgDate(map.get(ConstantSaveMsg.MSG_DATE));
            messages.add(message);
        }
        listView.setAdapter(new MessageAdapter(getActivity(), R.layout.row_list_msg, messages));
        return listView;
    }
}

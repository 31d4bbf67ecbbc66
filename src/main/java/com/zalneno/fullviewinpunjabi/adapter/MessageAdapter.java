/*
 * Shows saved messages as list rows: each message's text is drawn in a Punjabi typeface loaded
 * once from the app assets, and its date in the row's own font. The constructor stores the context
 * and loads the typeface, then getView fills rows from the list and reuses recycled rows through a
 * ViewHolder kept in the view tag.
 */
package com.zalneno.fullviewinpunjabi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalneno.fullviewinpunjabi.R;
import com.zalneno.fullviewinpunjabi.model.ModelMessage;

import java.util.ArrayList;

public class MessageAdapter extends ArrayAdapter<ModelMessage> {

    /**
     * Static, so every adapter instance shares it and each new adapter replaces it;
     * getPunjabiTypeface and getView both read it.
     */
    static Context context;
    ArrayList<ModelMessage> messageArrayList;
    ModelMessage currentMessage;
    Typeface typeface;

    public MessageAdapter(Context context, int layout, ArrayList<ModelMessage> messageArrayList) {
        super(context, layout, messageArrayList);
        MessageAdapter.context = context;
        this.messageArrayList = messageArrayList;
        // Loaded once here so getView does not read the font asset again for every row.
        typeface = getPunjabiTypeface();
    }

    public Typeface getPunjabiTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "Lohit-Punjabi.ttf");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Overwritten on each getView call, so it only holds the message for the row being bound
        // right now.
        currentMessage = messageArrayList.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row root's layout parameters from XML are not
            // applied.
            convertView = inflater.inflate(R.layout.row_list_msg, null);
            viewHolder = new ViewHolder();
            viewHolder.messageTextView = convertView.findViewById(R.id.messageTextView);
            viewHolder.msgDateTextView = convertView.findViewById(R.id.msgDateTextView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set by setTag above, so findViewById is
            // skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.messageTextView.setText(currentMessage.getMessage());
        viewHolder.messageTextView.setTypeface(typeface);
        viewHolder.msgDateTextView.setText(currentMessage.getMsgDate());
        return convertView;
    }

    private class ViewHolder {
        TextView messageTextView;
        TextView msgDateTextView;
    }
}

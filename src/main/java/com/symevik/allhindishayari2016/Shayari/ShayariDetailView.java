/*
 * Message detail screen: onCreate reads the title, the message list and the start index from the
 * Intent, and previous, next and showMessage share position as their one piece of state.
 */
package com.symevik.allhindishayari2016.Shayari;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.symevik.allhindishayari2016.R;

import java.util.ArrayList;

/**
 * Shows one message of subcategoryList; previous and next move through the list and stop at its
 * ends.
 */
public class ShayariDetailView extends AppCompatActivity {
    private ArrayList<String> messageList;
    /**
     * Index into messageList; the bounds checks in previous and next keep it between 0 and size
     * minus 1.
     */
    private int position;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari_detail_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("catTitle"));
        messageList = getIntent().getStringArrayListExtra("subcategoryList");
        position = getIntent().getIntExtra("position", 0);
        messageView = findViewById(R.id.message);
        showMessage();
    }

    public void previous(View view) {
        if (position > 0) {
            position--;
            showMessage();
        }
    }

    public void next(View view) {
        // With two messages at position 1, next does nothing, and previous at 0 likewise stays
        // put, as StatusMessagesTest checks.
        if (position < messageList.size() - 1) {
            position++;
            showMessage();
        }
    }

    private void showMessage() {
        messageView.setText(messageList.get(position));
    }
}

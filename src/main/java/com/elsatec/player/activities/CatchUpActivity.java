/*
 * Shows the catch-up (past programme) screen for one channel. The channel is looked up by the name
 * in LTVApp.catchUpChannelName from the Realm held by ChannelRepository, and its number, name and
 * icon are displayed. Two single-column grids, one for dates and one for programmes, are bound to
 * MultiTypeAdapter instances that start with empty lists. The channel's listing is then requested
 * from the server, and the reply is handled asynchronously by DispatchHandler code 17. Key
 * handling moves focus between the back button and the two grids, reading dateIndex, programIndex
 * and dayEvents as shared state.
 */
package com.elsatec.player.activities;

import app.helpers.FragmentTransactionHelper;

import app.callbacks.ActivityClickListener;

import app.listeners.MultiTypeAdapter;

import app.account.AccountManager;

import app.media.AppInitializer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import com.bumptech.glide.Glide;
import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ChildSelectListener;
import app.callbacks.ProgramBinder;
import app.dispatch.ApiFactory;
import app.dispatch.DispatchHandler;
import app.livechannel.ChannelRepository;
import app.account.AccountStore;

public class CatchUpActivity extends AppCompatActivity {

    public AccountManager settings;
    public EPGChannel channel;
    public List programs;
    public ArrayList catchupModels;
    public static final int DEFAULT_INT = 0;
    public WordModels words = new WordModels();
    /**
     * These indexes start at -1 (DEFAULT_INT - 1), meaning no row is current yet; the key handler
     * treats 0 as the top row of a grid.
     */
    public int dateIndex = DEFAULT_INT - 1,
                lastIndex = DEFAULT_INT - 1,
                programIndex = DEFAULT_INT - 1;
    public List dayEvents;
    // Today and the programme on air now, chosen from the server listing (DispatchHandler 17).
    public int selectedDay, selectedEvent;
    public TextView channelTitle, catchUpLabel;
    public ProgressBar loadingBar;
    public ImageView channelIcon;
    public ImageButton backButton;
    public LiveVerticalGridView dateGrid, programGrid;
    public final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
    public MultiTypeAdapter dateAdapter, programAdapter;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are handled here. Returning true consumes the event so the default
        // focus search does not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back always finishes with RESULT_OK and an "is_changed" extra holding an
                    // empty string, so the caller gets a result rather than RESULT_CANCELED.
                    Intent intent = new Intent();
                    intent.putExtra("is_changed", "");
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (backButton.hasFocus()) {
                        // Focus jumps to the programme grid only when the selected day has events;
                        // otherwise the key falls through to the default handling.
                        if (dayEvents != null && dayEvents.size() > 0) {
                            // The button is made unfocusable again when focus leaves it, so the
                            // grids' own focus search cannot land on it.
                            backButton.setFocusable(false);
                            programGrid.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (dateGrid.hasFocus()) {
                        // Up from row 0 of either grid moves to the back button. The button has to
                        // be made focusable first, because it is kept unfocusable at all other
                        // times.
                        if (dateIndex == DEFAULT_INT) {
                            backButton.setFocusable(true);
                            backButton.requestFocus();
                            return true;
                        }
                    } else if (programGrid.hasFocus()) {
                        if (programIndex == DEFAULT_INT) {
                            backButton.setFocusable(true);
                            backButton.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the back button always goes to the date grid, whether or not it
                    // has rows.
                    if (backButton.hasFocus()) {
                        backButton.setFocusable(false);
                        dateGrid.requestFocus();
                        return true;
                    }

                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up);
        AppInitializer.init(CatchUpActivity.this);
        settings = new AccountManager(this);
        words = AccountStore.getWordModels(this);

        channelIcon = findViewById(R.id.channel_icon);
        channelTitle = findViewById(R.id.channel_title);
        dateGrid = findViewById(R.id.date_grid_view);
        programGrid = findViewById(R.id.program_grid_view);
        catchUpLabel = findViewById(R.id.catch_up_label);
        loadingBar = findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        backButton = findViewById(R.id.catch_up_back_btn);
        // The button starts unfocusable so that first focus lands in the grids. It becomes
        // focusable only through the Up key or when the request fails.
        backButton.setFocusable(false);
        backButton.setOnClickListener(new ActivityClickListener(this, 0));

        dateGrid.setNumColumns(1);
        dateGrid.setLoop(false);
        // When the layout is reloaded, the focused child view will be preserved
        dateGrid.setPreserveFocusAfterLayout(true);
        // Each grid's listener gets its own one-element array to hold a view. A new array is
        // created for the programme grid so the two listeners do not share it.
        View[] clickedView = {null};
        dateGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(2, clickedView));
        programGrid.setNumColumns(1);
        programGrid.setPreserveFocusAfterLayout(true);
        programGrid.setLoop(false);
        clickedView = new View[]{null};
        programGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(3, clickedView));

        catchUpLabel.setText(words.getCatch_up());

        ChannelRepository repository = ChannelRepository.getInstance();
        channel = FragmentTransactionHelper.findFirst((Realm) repository.target, EPGChannel.class, "name", LTVApp.catchUpChannelName);
        channelTitle.setText(channel.getNum() + " " + channel.getName());
        try {
            // If loading the stream icon throws, the bundled logo is loaded instead. The same logo
            // is the placeholder while loading.
            Glide.with(this).load(channel.getStream_icon()).placeholder(R.drawable.latviya_logo).into(channelIcon);
        } catch (Exception e) {
            Glide.with(this).load(R.drawable.latviya_logo).placeholder(R.drawable.latviya_logo).into(channelIcon);
        }
        // Instantiate Recycle View Adapter
        ArrayList dateBuffer = new ArrayList<>();
        ProgramBinder dateBinder = new ProgramBinder(this, 0);
        dateAdapter = new MultiTypeAdapter(1);
        // A selected index of -1 means no date row is highlighted until data arrives.
        dateAdapter.selectedIndex = DEFAULT_INT - 1;
        dateAdapter.context = this;
        dateAdapter.items = dateBuffer;
        dateAdapter.host = dateBinder;
        dateGrid.setAdapter(dateAdapter);
        // initialize list
        ArrayList programBuffer = new ArrayList<>();
        ProgramBinder programBinder = new ProgramBinder(this, 1);
        programAdapter = new MultiTypeAdapter(3);
        programAdapter.selectedIndex = DEFAULT_INT - 1;
        programAdapter.context = this;
        programAdapter.items = programBuffer;
        programAdapter.host = programBinder;
        programGrid.setAdapter(programAdapter);
        // The spinner stays visible while the request is pending; the catch block below hides it
        // if the request cannot be started.
        loadingBar.setVisibility(View.VISIBLE);
        try {
            // The request uses the stored URL, credentials and the channel's stream id. enqueue
            // returns at once, so onCreate finishes before any data exists.
            ApiFactory.createApi(settings.getBaseUrl())
                    .getSimpleDataTable(settings.getUsername(), settings.getPassword(), channel.getStream_id())
                    .enqueue(new DispatchHandler(17, this));
        } catch (Exception e) {
            // If building or enqueuing the request throws, a "no EPG" toast is shown, programs
            // becomes an empty list, and focus moves to the back button so the user can still
            // leave.
            Toast.makeText(CatchUpActivity.this, words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            programs = new ArrayList<>();
            backButton.setFocusable(true);
            backButton.requestFocus();
        }
    }

}

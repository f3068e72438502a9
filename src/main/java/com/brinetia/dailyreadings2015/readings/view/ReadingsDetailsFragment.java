/*
 * Shows the daily reading for one date and can read each section aloud with Android
 * text-to-speech. newInstance stores the date in the arguments; onStart starts a fresh
 * GetReadingTask for it and onStop cancels that task. GetReadingCallback fills the text views and
 * reveals the play buttons of non-empty sections. A play button asks for confirmation, creates the
 * TextToSpeech engine on first use and speaks that section. The utterance listener keeps the
 * reading flag current and invalidates the options menu, so the stop item is shown only while
 * speech runs. onCreateView picks a dark or light layout, and onResume applies speech rate and
 * font size from shared preferences.
 */
package com.brinetia.dailyreadings2015.readings.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.commons.constants.LogTags;
import com.brinetia.dailyreadings2015.commons.models.DailyReading;
import com.brinetia.dailyreadings2015.core.tasks.BaseTaskCallback;
import com.brinetia.dailyreadings2015.core.widgets.ConfirmationDialog;
import com.brinetia.dailyreadings2015.core.widgets.IsListItem;
import com.brinetia.dailyreadings2015.readings.tasks.GetReadingTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ReadingsDetailsFragment extends Fragment {

    // Log Tag
    private static final String TAG = LogTags.DAILY_READINGS.tag();

    // Constants
    private static final String UTTERANCE_ID = "DailyReadings";
    /**
     * Bundle key under which newInstance stores the date string and onStart reads it back.
     */
    private static final String DATE_KEY = "DATE";

    // Fragment Callback
    private Callback callback;

    // Views
    private TextView dateTextView;
    /**
     * The fields below are all bound in onCreateView, and onResume and GetReadingCallback use them
     * without null checks.
     */
    private TextView dayTextView;
    private TextView feastTextView;
    private Button playFeastButton;
    private TextView frTitleTextView;
    private TextView frTextTextView;
    private Button playFrButton;
    private TextView psalmResponseTextView;
    private Button playPsalmResonseButton;
    private TextView psalmVersesTextView;
    private Button playPsalmVersesButton;
    private TextView srTitleTextView;
    private TextView srTextTextView;
    private Button playSrTextButton;
    private TextView alleluiaTitleTextView;
    private Button playAlleluiaTitleButton;
    private TextView alleluiaVerseTextView;
    private Button playAlleluiaVerseButton;
    private TextView gospelTitleTextView;
    private Button playGospelTitleButton;
    private TextView gospelTextTextView;
    private Button playGospelTextButton;

    // Task Callbacks
    private GetReadingCallback getReadingCallback;

    // Async Tasks
    private GetReadingTask getReadingTask;

    // Text-To-Speech
    private List<IsListItem> talkSpeedOptions = new LinkedList<>();
    /**
     * Default rate used until onResume overwrites it from preferences; playTextToSpeech applies it
     * before every speak call.
     */
    private float speechRate = 0.75f;
    private int speechRateIndex = 0;
    /**
     * Null until the first confirmed play creates the engine, reset to null if initialisation
     * fails, and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;
    /**
     * Speak parameters for devices below Lollipop; the bundle below serves Lollipop and later.
     * Both are rebuilt in each onStart.
     */
    private HashMap<String, String> ttsMap;
    private Bundle ttsBundle;
    /**
     * True from an utterance's start until it is done, fails or is stopped; onPrepareOptionsMenu
     * reads it to decide whether stop is visible.
     */
    private boolean reading;


    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * date travels in the arguments bundle instead of a field.
     */
    public ReadingsDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory: onStart reads the date from the arguments and would throw a
     * NullPointerException if they were never set.
     */
    public static ReadingsDetailsFragment newInstance(String dateStr) {
        ReadingsDetailsFragment fragment = new ReadingsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(DATE_KEY, dateStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement Callback leaves callback null, and onOptionsItemSelected
        // calls it without a check when the calendar item is picked.
        if (context instanceof ReadingsDetailsFragment.Callback) {
            callback = (ReadingsDetailsFragment.Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.readings_details_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        int menuSize = menu.size();
        // Every item is visited on each menu invalidation, so visibility always follows the
        // current value of reading.
        for (int i = 0; i < menuSize; i++) {
            MenuItem item = menu.getItem(i);
            int id = item.getItemId();
            Log.d(TAG, "Is Reading : " + reading);
            // Calendar is always shown, stop only while reading aloud
            if (id == R.id.readingsDetails_calendar_menu) {
                item.setEnabled(true);
                item.setVisible(true);
            } else if (id == R.id.readingsDetails_stop_menu && reading) {
                item.setEnabled(true);
                item.setVisible(true);
            } else {
                // Any item other than calendar and stop, and stop itself while nothing is being
                // read, ends up disabled and hidden.
                item.setEnabled(false);
                item.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {
            case R.id.readingsDetails_calendar_menu:
                callback.onCalendarMenuSelected();
                break;
            case R.id.readingsDetails_stop_menu:
                // Stopping triggers the listener's onStop, which clears reading and invalidates
                // the menu so this item hides again.
                textToSpeech.stop();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Dark mode defaults to false when the preference was never written.
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean darkMode = mSharedPreferences
                .getBoolean(getContext()
                        .getString(R.string.settingsPreference_darkMode_key), false);
        View result;

        // Both layouts must contain every view ID looked up below, because the results are cast
        // and used without null checks.
        if (darkMode){
            result = inflater.inflate(R.layout.readings_details_fragment_dark_layout, container, false);
        } else {
            result = inflater.inflate(R.layout.readings_details_fragment_layout, container, false);
        }
        // Gather views
        dateTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_date_textView);
        dayTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_day_textView);
        feastTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_feast_textView);
        playFeastButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playFeast_button);
        // Each play button passes its text view and a section label; the label appears only in the
        // confirmation question.
        playFeastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(feastTextView, "Feast");
            }
        });
        frTitleTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_frTitle_textView);
        frTextTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_frText_textView);
        playFrButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playFr_button);
        playFrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(frTextTextView, "First Reading");
            }
        });
        psalmResponseTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_psalmResponse_textView);
        playPsalmResonseButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playPsalmResponse_button);
        playPsalmResonseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(psalmResponseTextView, "Psalm Response");
            }
        });
        psalmVersesTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_psalmVerses_textView);
        playPsalmVersesButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playPsalmVerses_button);
        playPsalmVersesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(psalmVersesTextView, "Psalm Verse");
            }
        });
        srTitleTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_srTitle_textView);
        srTextTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_srText_textView);
        playSrTextButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playSrText_button);
        playSrTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(srTextTextView, "Second Reading");
            }
        });
        alleluiaTitleTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_alleluiaTitle_textView);
        playAlleluiaTitleButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playAlleluiaTitle_button);
        playAlleluiaTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(alleluiaTitleTextView, "Alleluiah");
            }
        });
        alleluiaVerseTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_alleluiaVerse_textView);
        playAlleluiaVerseButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playAlleluiaVerse_button);
        playAlleluiaVerseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(alleluiaVerseTextView, "Alleluiah Verse");
            }
        });
        gospelTitleTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_gospelTitle_textView);
        playGospelTitleButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playGospelTitle_button);
        playGospelTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(gospelTitleTextView, "Gospel Title");
            }
        });
        gospelTextTextView = (TextView) result.findViewById(R.id.readingsDetailsFragment_gospelText_textView);
        playGospelTextButton = (Button) result.findViewById(R.id.readingsDetailsFragment_playGospelText_button);
        playGospelTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(gospelTextTextView, "Gospel");
            }
        });

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new task is built on every start because an AsyncTask can be executed only once.
        // onStop cancels the previous one.
        Activity mActivity = getActivity();
        Bundle mBundle = getArguments();

        // The date string is passed unchanged to GetReadingTask, which hands it to ReadingsSo.
        String dateStr = mBundle.getString(DATE_KEY);

        // Make AsyncTask callbacks
        getReadingCallback = new GetReadingCallback();

        // Initialize AsynchTasks
        getReadingTask = new GetReadingTask(mActivity, getReadingCallback);

        // Kick off AsyncTasks
        getReadingTask.execute(dateStr);

        // Bundle TTS Stuff
        ttsBundle = new Bundle();
        // The bundle and the map carry different utterance IDs, one suffixed A and one suffixed B.
        ttsBundle.putString("utteranceId", UTTERANCE_ID + "A");
        ttsMap = new HashMap<>();
        ttsMap.put("utteranceId", UTTERANCE_ID + "B");
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity mActivity = getActivity();
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // get reading speed
        String speedStr = mSharedPreferences.getString(
                mActivity.getString(R.string.settingsPreference_readSpeed_key), "0.75");
        // Float.valueOf throws NumberFormatException if the stored text is not a number. For
        // example, a stored "1.5" sets speechRate to 1.5, where 1.0 is the engine's normal speed.
        Float speedFloat = Float.valueOf(speedStr);
        this.speechRate = speedFloat;

        Log.d(TAG, "Speech Rate: " + speechRate);


        // set font size
        String fontSizeStr = mSharedPreferences.getString(
                mActivity.getString(R.string.settingsPreference_fontSize_key), "16");
        // The size defaults to 16 when unset and is applied in scaled pixels to all thirteen text
        // views; the play buttons keep their layout size.
        Integer fontSizeInt = Integer.valueOf(fontSizeStr);

        Log.d(TAG, "Font Size: " + fontSizeInt);
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        feastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        frTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        frTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        psalmResponseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        psalmVersesTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        srTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        srTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        alleluiaTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        alleluiaVerseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        gospelTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
        gospelTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);


        // Dark mode is only logged here. The layout is chosen in onCreateView, so a changed
        // setting shows only after the view is created again.
        boolean darkModeOn = mSharedPreferences.getBoolean(mActivity.getString(R.string.settingsPreference_darkMode_key), false);
        Log.d(TAG,"Dark mode? "+darkModeOn);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech is stopped, but the engine is kept until onDestroy so it can be reused without
        // initialising again.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The task's onCancelled stops progress instead of delivering a result.
        if (getReadingTask != null) {
            // cancel(true) may interrupt the background thread, and the task then calls
            // onCancelled instead of onPostExecute.
            getReadingTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            // shutdown releases the engine, but the field is not reset, so it keeps pointing to
            // the shut-down engine.
            textToSpeech.shutdown();
        }
    }


    /**
     * Nothing is spoken until the user confirms; the dialog is shown with the fragment manager,
     * and the negative action does nothing.
     */
    private void playAudio(final TextView playText, String section) {
        ConfirmationDialog confirmationDialog =
                ConfirmationDialog.newInstance("LISTEN",
                        "Do you want to read aloud the " + section + "?",
                        "Read",
                        "Cancel");

        confirmationDialog.setCallback(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onPositiveAction() {

                // Get current text
                CharSequence cs = null;
                // cs stays null when no text view was passed.
                if (playText != null) {
                    cs = playText.getText();
                }

                // Init TTS if needed
                FragmentActivity activity = getActivity();
                // Initialisation is asynchronous, so the text is captured in finalCs and spoken
                // from onInit. If the activity is null and no engine exists, the else branch runs
                // with a null engine and shows the error dialog.
                if (textToSpeech == null && activity != null) {
                    final CharSequence finalCs = cs;
                    textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {

                            // Without an engine the init fails, so the error dialog shows instead
                            if (status != TextToSpeech.SUCCESS) {
                                // Clearing the field sends playTextToSpeech into its error-dialog
                                // branch and lets a later play try to create the engine again.
                                textToSpeech = null;
                                playTextToSpeech(finalCs);
                                return;
                            }

                            // Set locale
                            textToSpeech.setLanguage(Locale.US);

                            // Set Listener
                            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                                @Override
                                public void onStart(String utteranceId) {
                                    Log.d(TAG, "Reading...");
                                    reading = true;

                                    Activity mActivity = getActivity();
                                    // The activity may already be detached when speech ends, so
                                    // the menu is refreshed only if it is still there.
                                    if (mActivity != null) {
                                        mActivity.invalidateOptionsMenu();
                                    }
                                }

                                @Override
                                public void onDone(String utteranceId) {
                                    Log.d(TAG, "Done Reading");
                                    reading = false;

                                    Activity mActivity = getActivity();
                                    if (mActivity != null) {
                                        mActivity.invalidateOptionsMenu();
                                    }
                                }

                                @Override
                                public void onError(String utteranceId) {
                                    Log.d(TAG, "Error Reading");
                                    reading = false;

                                    Activity mActivity = getActivity();
                                    if (mActivity != null) {
                                        mActivity.invalidateOptionsMenu();
                                    }
                                }

                                @Override
                                public void onStop(String utteranceId, boolean interrupted) {
                                    super.onStop(utteranceId, interrupted);
                                    Log.d(TAG, "Done Reading");
                                    reading = false;

                                    Activity mActivity = getActivity();
                                    if (mActivity != null) {
                                        mActivity.invalidateOptionsMenu();
                                    }
                                }
                            });

                            // Run TTS
                            playTextToSpeech(finalCs);
                        }
                    });
                } else {
                    // An engine already exists, so the text is spoken at once.
                    playTextToSpeech(cs);
                }
            }

            @Override
            public void onNegativeAction() {

            }
        });

        confirmationDialog.show(getFragmentManager(), "AcceptDealConfirmationDialog");
    }

    /**
     * Any speech in progress is stopped first, and QUEUE_FLUSH drops queued utterances, so only
     * the newly chosen section plays.
     */
    private void playTextToSpeech(CharSequence text) {
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }

            // The rate is set on every call so that a value changed in onResume takes effect on
            // the next play.
            textToSpeech.setSpeechRate(speechRate);
            // The Lollipop overload takes a CharSequence, a Bundle and an utterance ID; the older
            // overload needs a String and a HashMap of parameters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, ttsBundle, "DailyReadings");
            } else {
                textToSpeech.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, ttsMap);
            }
        } else {
            // Pop-up an error since TTS is not set
            String title = "Unable To Read Text As Audio";
            String contentMessage = "";

            // The dialog passes null as its second button label, with only "OK" given as a button
            // label.
            ConfirmationDialog errorDialog = ConfirmationDialog.newInstance(title,
                    contentMessage,
                    "OK",
                    null);
            errorDialog.show(getFragmentManager(), "AcceptDealConfirmationDialog");
        }
    }

    /**
     * Implemented by the host activity, which receives the calendar menu selection.
     */
    public interface Callback {

        void onCalendarMenuSelected();

    }

    /**
     * Runs on the UI thread from the task's onPostExecute and writes to the enclosing fragment's
     * views. The progress and error methods are empty, so a failed load shows nothing.
     */
    private class GetReadingCallback implements GetReadingTask.Callback {

        @Override
        public void onReadingRetrieved(DailyReading reading) {
            // A null reading counts as success from the task, so the not-yet-available toast in
            // the else branch is the only feedback for it.
            if (reading != null) {
                String dateStr = reading.getDate();
                dateTextView.setText(dateStr);

                String dayStr = reading.getDay();
                dayTextView.setText(dayStr);

                String feastStr = reading.getFeast();
                feastTextView.setText(feastStr);
                // Play buttons are only ever made visible here, never hidden, so their starting
                // visibility comes from the layout.
                if (feastStr != null && !feastStr.isEmpty()) {
                    playFeastButton.setVisibility(View.VISIBLE);
                }

                String frTitleStr = reading.getFirstReadingTitle();
                frTitleStr = "FIRST READING\n" + frTitleStr;
                frTitleTextView.setText(frTitleStr);

                String frTextStr = reading.getFirstReadingText();
                // The stored text holds a backslash followed by n as two characters; replacing
                // them turns, for example, "a\\nb" into "a", a real line break and "b".
                frTextStr = frTextStr.replace("\\n", "\n");
                frTextTextView.setText(frTextStr);
                if (frTextStr != null && !frTextStr.isEmpty()) {
                    playFrButton.setVisibility(View.VISIBLE);
                }

                String psalmResponseStr = reading.getPsalmResponse();
                psalmResponseTextView.setText("PSALM RESPONSE\n" + psalmResponseStr);
                if (psalmResponseStr != null && !psalmResponseStr.isEmpty()) {
                    playPsalmResonseButton.setVisibility(View.VISIBLE);
                }

                String psalmVersesStr = reading.getPsalmVerses();
                psalmVersesStr = psalmVersesStr.replace("\\n", "\n");
                psalmVersesTextView.setText(psalmVersesStr);
                if (psalmVersesStr != null && !psalmVersesStr.isEmpty()) {
                    playPsalmVersesButton.setVisibility(View.VISIBLE);
                }

                String srTitleStr = reading.getSecondReadingTitle();
                // The second reading's title and text views are shown only when a title exists;
                // otherwise they keep the layout's visibility.
                if (srTitleStr != null && !srTitleStr.isEmpty()) {
                    srTitleStr = "SECOND READING\n" + srTitleStr;
                    srTitleTextView.setText(srTitleStr);
                    srTitleTextView.setVisibility(View.VISIBLE);

                    String srTextStr = reading.getSecondReadingText();
                    srTextStr = srTextStr.replace("\\n", "\n");
                    srTextTextView.setText(srTextStr);
                    srTextTextView.setVisibility(View.VISIBLE);
                    if (srTextStr != null && !srTextStr.isEmpty()) {
                        playSrTextButton.setVisibility(View.VISIBLE);
                    }
                }

                String alleluiaTitleStr = reading.getAlleluiaTitle();
                alleluiaTitleTextView.setText("ALLELUIA\n" + alleluiaTitleStr);
                if (alleluiaTitleStr != null && !alleluiaTitleStr.isEmpty()) {
                    playAlleluiaTitleButton.setVisibility(View.VISIBLE);
                }

                String alleluiaVerseStr = reading.getAlleluiaVerse();
                alleluiaVerseStr = alleluiaVerseStr.replace("\\n", "\n");
                alleluiaVerseTextView.setText(alleluiaVerseStr);
                if (alleluiaVerseStr != null && !alleluiaVerseStr.isEmpty()) {
                    playAlleluiaVerseButton.setVisibility(View.VISIBLE);
                }

                String gospelTitleStr = reading.getGospelTitle();
                gospelTitleTextView.setText("GOSPEL\n" + gospelTitleStr);
                if (gospelTitleStr != null && !gospelTitleStr.isEmpty()) {
                    playGospelTitleButton.setVisibility(View.VISIBLE);
                }

                String gospelTextStr = reading.getGospelText();
                gospelTextStr = gospelTextStr.replace("\\n", "\n");
                gospelTextTextView.setText(gospelTextStr);
                if (gospelTextStr != null && !gospelTextStr.isEmpty()) {
                    playGospelTextButton.setVisibility(View.VISIBLE);
                }

            } else {

                // The toast uses getContext(), which needs the fragment to still be attached when
                // the task finishes.
                Toast.makeText(getContext(), "Daily Reading for this date is not yet available. " +
                        "Please come back later.", Toast.LENGTH_LONG).show();

            }
        }

        /**
         * Errors reported by GetReadingTask, including their gravity, are received here and not
         * acted on.
         */
        @Override
        public void errorHasOccurred(String errorMessage, BaseTaskCallback.ErrorGravity errorGravity) {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void stopProgress() {

        }
    }

}

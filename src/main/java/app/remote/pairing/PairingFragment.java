/*
 * Shows a dialog that collects a pairing PIN and reports either the entered PIN or a cancellation
 * to the hosting activity, which must implement PairingListener. Each onResume clears the
 * submitted flag, empties and re-enables the field and OK button, and raises the soft keyboard.
 * Each onPause goes through cancelPairing, which reports a cancellation only if neither button has
 * set the flag since that resume. After OK the inputs stay disabled until clear() or the next
 * resume re-enables them for another attempt.
 */
package app.remote.pairing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cysalin.tvremote.westinghouse.R;

public class PairingFragment extends DialogFragment {

    private View rootView;
    private EditText pinField;

    private PairingListener listener;
    private Button cancelButton;
    private Button okButton;

    /**
     * Reset in onResume. After OK or Cancel it stops cancelPairing from also reporting a
     * cancellation.
     */
    private boolean submitted;

    /**
     * Runs on every pause, so leaving the dialog without pressing a button counts as a
     * cancellation; the keyboard is hidden in both cases.
     */
    private void cancelPairing() {
        if (!submitted) {
            // notify the listener if no PIN was submitted
            listener.onPairingCancelled();
        }
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(pinField.getWindowToken(), 0);
    }
    /**
     * Focuses the field and moves the cursor past any text before asking the input method to show;
     * onResume calls it right after clear(), so the field is empty there.
     */
    private void showKeyboard() {
        // show keyboard
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        pinField.requestFocus();
        pinField.setSelection(pinField.getText().length());
        inputManager.showSoftInput(pinField, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pairing_android, container, false);

        pinField = rootView.findViewById(R.id.pairing_pin);
        cancelButton = rootView.findViewById(R.id.pairing_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set so that the pause that follows the dismissal reports no second cancellation.
                submitted = true;
                hideKeyboard();
                listener.onPairingCancelled();
            }
        });
        okButton = rootView.findViewById(R.id.pairing_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitted = true;
                hideKeyboard();
                // Disabling both inputs keeps the same PIN from being sent twice while the
                // listener handles it.
                okButton.setEnabled(false);
                pinField.setEnabled(false);
                listener.onPinSubmitted(pinField.getText().toString());
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPairing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // reset pin field to its empty, enabled state and show keyboard
        submitted = false;
        clear();
        showKeyboard();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach means listener is set before any click handler or cancelPairing can
        // use it.
        if (activity instanceof PairingListener) {
            listener = (PairingListener) activity;
        }
        else {
            throw new ClassCastException(activity.toString() + " must implement OnPairingListener");
        }
    }

    /**
     * Empties the PIN field for the next attempt.
     */
    public void clear() {
        // pinField is null until onCreateView runs, so a call before the view exists does nothing;
        // okButton is assigned in the same onCreateView, so it is non-null whenever pinField is.
        if (pinField != null) {
            pinField.setText("");
            pinField.setEnabled(true);
            okButton.setEnabled(true);
        }
    }

    public interface PairingListener {
        void onPinSubmitted(String pin);
        void onPairingCancelled();
    }
}

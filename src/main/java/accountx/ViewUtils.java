/*
 * Small view helpers: one ties a clear button to a text input, the other makes any view focusable
 * before asking for focus.
 */
package accountx;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class ViewUtils {

    /**
     * The clear button shows while the input holds text, and a click on it empties the input.
     */
    public static void setupClearButton(Context context, final EditText input, final View clearButton) {
        if (input == null || clearButton == null) {
            return;
        }
        // The watcher only runs on later edits, so the starting state is set here; a prefilled
        // input shows the button at once.
        clearButton.setVisibility(input.getText().length() > 0 ? View.VISIBLE : View.GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged with length 0, which hides the button,
                // so the click needs no visibility change of its own.
                input.setText("");
                input.requestFocus();
            }
        });
    }

    public static void requestFocus(View view) {
        if (view != null) {
            // requestFocus fails on a view that cannot take focus, so both flags are set first.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }
}

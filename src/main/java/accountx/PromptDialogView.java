/*
 * Inflates a message and two buttons into itself, and reports which button was clicked. A click
 * first removes the view from its parent, then calls the listener with 1 for button1 and 2 for any
 * other clicked view. With no listener set, a click only closes the prompt. Subclasses write the
 * message through the protected content field.
 */
package accountx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;

/**
 * A prompt over the page: a message and two buttons. A click closes it and reports button 1 or 2.
 */
public class PromptDialogView extends FrameLayout implements View.OnClickListener {

    public interface ClickEventListener {
        void onClickEvent(View target, int which);
    }

    protected final TextView content;
    private final Button button1;
    private final Button button2;
    /**
     * Stays null until setOnClickEvent is called; the latest listener set receives the click.
     */
    private ClickEventListener listener;

    public PromptDialogView(Context context) {
        super(context);
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout, so the
        // findViewById calls below search its own children.
        LayoutInflater.from(context).inflate(R.layout.qihoo_accounts_dialog_prompt, this, true);
        content = (TextView) findViewById(R.id.qihoo_accounts_dialog_prompt_message);
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        // Touches stop here, so the page below can't be used while the prompt shows.
        setClickable(true);
    }

    public void setButtons(String first, String second) {
        button1.setText(first);
        button2.setText(second);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setOnClickEvent(ClickEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The prompt is closed before the listener runs, so the listener sees it already gone and
        // may show a new one in the same container.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onClickEvent(v, v == button1 ? 1 : 2);
        }
    }
}

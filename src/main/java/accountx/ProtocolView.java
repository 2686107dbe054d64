package accountx;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo360.accounts.ui.R;

/**
 * The protocols line of a login page: a checkbox and a text whose links are the licences.
 */
public class ProtocolView {
    private final String text;
    private final String[] licenses;
    private final CheckBox checkbox;
    private final TextView content;

    /** text is an HTML format whose arguments are the licences' addresses. */
    public ProtocolView(ViewHost host, String text, View root, String[] licenses) {
        this.text = text;
        this.licenses = licenses;
        checkbox = (CheckBox) root.findViewById(R.id.protocol_checkbox);
        content = (TextView) root.findViewById(R.id.protocol_content);
    }

    /** Asks the user to tick the protocols, at the checkbox's screen position when given. */
    public static void showCheckboxHint(Activity activity, int[] pos) {
        Toast toast = Toast.makeText(activity, R.string.qihoo_accounts_login_toast_check_protocol, Toast.LENGTH_SHORT);
        if (pos != null) {
            toast.setGravity(Gravity.TOP | Gravity.START, pos[0], pos[1]);
        }
        toast.show();
    }

    public int[] getCheckboxPos() {
        int[] pos = new int[2];
        checkbox.getLocationOnScreen(pos);
        return pos;
    }

    public void setShowCheckbox(boolean show) {
        checkbox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void render() {
        content.setText(Html.fromHtml(String.format(text, (Object[]) licenses)));
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setChecked(boolean checked) {
        checkbox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    /** The input's auth ways then wait for the protocols too. */
    public void bindInput(AuthLoginInputView input) {
        input.protocolView = this;
    }
}

package accountx;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.qihoo360.accounts.ui.R;

/**
 * The prompt to accept the protocols before a login: their links, then cancel (1) or agree and log
 * in (2).
 */
public class LicenseDialogView extends PromptDialogView {

    public LicenseDialogView(Context context) {
        super(context);
        setButtons(context.getString(R.string.cancel), context.getString(R.string.ok));
    }

    /** text is an HTML format whose arguments are the licences' addresses. */
    public void setLicenses(String text, String[] licenses) {
        content.setText(Html.fromHtml(String.format(text, (Object[]) licenses)));
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

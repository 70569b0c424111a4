/*
 * Click handler that sets a dontShowAgain flag through the given editor, commits it synchronously,
 * then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class DontShowAgainListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null editor the click does nothing and the dialog stays open.
        if(editor != null) {
            editor.putBoolean("dontShowAgain", true);
            editor.commit();
            dialog.dismiss();
        }
    }
}

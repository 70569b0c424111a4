/*
 * Click handler that resets the stored launch_count to zero and dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class RemindLaterListener implements View.OnClickListener {
        public final SharedPreferences.Editor editor;
        public final Dialog dialog;

      public RemindLaterListener(SharedPreferences.Editor editor, Dialog dialog) {
            this.editor = editor;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            editor.putLong("launch_count", 0);
            // apply saves in the background, unlike the commit in DontShowAgainListener, and a
            // null editor throws here.
            editor.apply();
            dialog.dismiss();
        }
    }

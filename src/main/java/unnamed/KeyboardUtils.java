/*
 * Hides the soft keyboard for an activity by passing its root view's window token to the system
 * input method service. A null activity is ignored, and exceptions are printed, not thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

public class KeyboardUtils {

    //region Other

    public interface KeyboardHelperMarker {

    }

    //endregion

    //region Static Public Methods

    /**
     * Hide keyboard.
     *
     * @param activity the activity
     */
    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        View view = window.getDecorView().getRootView();
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion
}

package stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper, with short sleeps, until background loads have posted their results. */
public final class Ui {
    private Ui() {
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // a stray interrupt only cuts this pause short
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /** Idles the main looper for a while, letting background work finish. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // a stray interrupt only cuts this pause short
            }
        }
    }

    /**
     * Presses each key, down and up, in the newest window that takes keys (a focusable popup is
     * its own window), which gets the input focus, through the window's view root as the remote
     * does: the focused view gets the key first, and an unused D-pad key moves the focus.
     */
    public static void press(int... keyCodes) {
        for (int keyCode : keyCodes) {
            View window = null;
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags
                        & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    window = root;
                }
            }
            // the window manager's part: that window has the input focus, and no other
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (root.hasWindowFocus() != (root == window)) {
                    root.getViewRootImpl().windowFocusChanged(root == window);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            window.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            window.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

/*
 * Starts the app the way a user would: builds SplashActivity, waits for the activity it starts,
 * builds that screen with the same intent and prints every visible text or hint in its window.
 * Nothing is asserted; the run fails only if await times out or the started class cannot be
 * loaded.
 */
package ir.zalredor.kacharcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.zalredor.kacharcar.modules.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as the host does it (README: Start): the stub server, SplashActivity, and the screen
 * it opens, printed with what it shows. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent, since getNextStartedActivity
        // removes it from the queue and a second call would return null.
        ServerRule.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next[0]).setup().get();
        StringBuilder shown = new StringBuilder();
        texts(reached.getWindow().getDecorView(), shown);
        System.out.println("Screen reached: " + screen.getName() + "\nIt shows:" + shown);
    }

    /**
     * Walks the view tree depth first in child order; a view that is not VISIBLE cuts off its
     * whole subtree, and a TextView adds its text, or its hint in brackets only when the text is
     * empty.
     */
    private static void texts(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            shown.append("\n  [").append(((TextView) view).getHint()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                texts(((ViewGroup) view).getChildAt(k), shown);
            }
        }
    }
}

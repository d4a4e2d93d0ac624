package features.customers_club;

import static ir.zalredor.kacharcar.ServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import stub.server.State;

/** What the club's screen tests share: open a screen once its data is shown, read its views. */
public final class Club {

    private Club() {
    }

    /** Starts the screen with the intent (null: none) and waits until its content is shown (the loading screens hide it). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> content.getVisibility() == View.VISIBLE);
        return activity;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The item view at the position of a list, laid out first. */
    public static View item(View parent, int list, int position) {
        RecyclerView view = parent.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View parent, int list) {
        return ((RecyclerView) parent.findViewById(list)).getAdapter().getItemCount();
    }

    /** The seeded user as the server holds it. */
    public static State.User user(stub.server.StubServer server) {
        return server.state().user("09120000000");
    }
}

package com.galvovex.hsdt;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -B test -Pstart): the server stand-in, then the launcher MainActivity with the
 * manifest's App, as a user first sees it; accepting the first-run agreement opens the home tab.
 * Prints what each screen shows and writes target/start-agreement.png and target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the first-run agreement comes up 200 ms after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement", agreement.getWindow().getDecorView());

        agreement.findViewById(R.id.btn_confirm).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.fl_main) instanceof ViewGroup && ((ViewGroup) main.findViewById(R.id.fl_main)).getChildCount() > 0);
        // the banner's images and its flow ad arrive after the tab: drawn once they are there
        Banner banner = main.findViewById(R.id.banner_home);
        Ui.waitFor(() -> banner.getAdapter() != null && bannerLoaded((RecyclerView) banner.getViewPager2().getChildAt(0)));
        show("home", main.getWindow().getDecorView());
    }

    /** Every page shown has its image, and one has the flow ad. */
    private static boolean bannerLoaded(RecyclerView pages) {
        boolean ad = false;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (((ImageView) pages.getChildAt(i).findViewById(R.id.img_bg)).getDrawable() == null) {
                return false;
            }
            ad |= ((ViewGroup) pages.getChildAt(i).findViewById(R.id.fl_container)).getChildCount() > 0;
        }
        return ad;
    }

    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[start] " + name + " screen shows:" + texts);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] wrote target/start-" + name + ".png");
    }

    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}

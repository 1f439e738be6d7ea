package com.quiz.party.aboutu;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.Navigation;

import com.quiz.party.aboutu.main.MainActivity;
import com.quiz.party.aboutu.main.service.MusicService;
import com.quiz.party.aboutu.main.service.MusicTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): runs the app as its users start it, on Robolectric. It starts the launcher
 * Activity that the manifest declares, then each Activity that one starts, running the main looper, until
 * MainActivity shows its first tab; it prints each Activity started and writes a screenshot of the screen
 * reached to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host hands MainActivity its music service when it binds it, and tells the media player the track
        MusicTrack.register(app);
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.onBind(null));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null && !(screen instanceof MainActivity)) {
            String name = intent.getComponent().getClassName();
            System.out.println("Activity started: " + name);
            screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper(10, SECONDS);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        assertTrue(screen instanceof MainActivity);
        CharSequence tab = Navigation.findNavController(screen, R.id.nav_host_fragment).getCurrentDestination().getLabel();
        System.out.println("First tab shown: " + tab);

        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // in target/, beside the resources the build wrote for Robolectric
        File config = new File(ClassLoader.getSystemResource("com/android/tools/test_config.properties").toURI());
        File file = new File(config.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile(), "start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}

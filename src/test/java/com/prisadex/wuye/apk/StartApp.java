package com.prisadex.wuye.apk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): runs the app in Robolectric as Android would (MyApplication, then the
 * manifest's launcher StartActivity, following every activity it starts) against the stand-in
 * servers, prints the screen it lands on and saves a picture of it as PNG. Its name matches none of
 * surefire's default patterns, so only -Dtest=StartApp runs it. Optional: -Dphone and -Dpassword
 * log in on the way, -Drole=N picks role N (0 by default), -Dpng=FILE (default target/start.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        start();
        String phone = System.getProperty("phone");
        if (phone != null && "GuideActivity".equals(screenName())) {
            click(R.id.guide_btn);
            follow();
        }
        if (phone != null && "LoginActivity".equals(screenName())) {
            login(phone, System.getProperty("password", PASSWORD));
        }
        if (phone != null && "RoleListActivity".equals(screenName())) {
            chooseRole(Integer.getInteger("role", 0));
        }
        for (int i = 0; i < 50; i++) {   // lets the screen's own requests answer
            idle();
            Thread.sleep(20);
        }
        show(System.getProperty("png", "target/start.png"));
    }

    /** Prints the front screen (name, title, visible texts, last toast) and saves it as a PNG file. */
    protected void show(String file) throws Exception {
        Activity screen = screen();
        System.out.println("screen: " + screenName() + " \"" + screen.getTitle() + "\"");
        for (String text : texts()) {
            System.out.println("  " + text);
        }
        if (toast() != null) {
            System.out.println("last toast: " + toast());
        }
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(file);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}

package com.briritor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: surefire's default includes leave it out. Android's part
 * only: the backend replacement runs on this machine, the application starts, then the launcher
 * activity, which routes on; the screen it reaches is printed and saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity reached = launched();
        View window = reached.getWindow().getDecorView();

        System.out.println("Activity: " + reached.getClass().getName());
        if (reached instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) reached).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + f.getClass().getName());
            }
        }
        System.out.println("Texts: " + shownTexts(window));

        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}

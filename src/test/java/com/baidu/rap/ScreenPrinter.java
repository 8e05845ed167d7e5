/*
 * Reads what a screen shows and saves pictures of it, for tests. waitForTexts keeps draining the
 * main looper and re-reading the texts through visibleTexts until the caller's predicate passes or
 * ten seconds pass. visibleTexts walks the view tree depth-first through collect, so texts come
 * out in tree order with a parent's text before its children's. screenshot first lays out a root
 * that was never laid out, then draws it into a bitmap and writes a PNG; print combines the two
 * for console output.
 */
package com.baidu.rap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What a screen shows a person: the texts of its visible text views, and a PNG of its views
 * (drawn by Robolectric's native graphics), saved under target/screenshots.
 */
public final class ScreenPrinter {
    private ScreenPrinter() {
    }

    /** Runs the main looper until the screen's visible texts pass the check (the answer came), or fails. */
    public static List<String> waitForTexts(Activity activity, Predicate<List<String>> check) throws Exception {
        // Ten-second wall-clock deadline. The do-while body runs at least once, so a check that
        // already passes returns at once.
        long end = System.currentTimeMillis() + 10_000;
        List<String> texts;
        do {
            // Queued main-thread work runs first, so UI updates posted by background callbacks are
            // applied before the texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            texts = visibleTexts(activity.getWindow().getDecorView());
            if (check.test(texts)) {
                return texts;
            }
            // The short sleep gives background threads time to post their results before the next
            // round.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // The message holds the last texts seen, so a failure shows what the screen had instead.
        throw new AssertionError("screen shows " + texts);
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that isn't VISIBLE prunes its whole subtree, because its children can't be seen
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank or whitespace-only texts are skipped and the rest are stored trimmed, so a
            // label "  Play " is collected as "Play".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static File screenshot(View root, String name) throws Exception {
        // A root that was never laid out has width and height 0. It then falls back to 1080x1920
        // so the bitmap has a size.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            // EXACTLY specs followed by layout at (0,0) give every view in the tree a real size,
            // so draw() has something to render.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is ignored, since a directory that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 doesn't change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void print(String title, View root) throws Exception {
        // The title is also the PNG's file name under target/screenshots, and a second print with
        // the same title overwrites the file.
        File png = screenshot(root, title);
        System.out.println("== " + title + " shows: " + visibleTexts(root) + " (screenshot " + png.getPath() + ")");
    }
}

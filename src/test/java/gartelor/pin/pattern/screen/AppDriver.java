/*
 * Drives a whole app session in Robolectric from a text script. run builds a Phone, starts the
 * theme server support and launches the app, then hands each script line to act and logs the
 * resulting state through report. act maps the first word of a line to one Phone call. report
 * prints the front activity, the visible texts, the newest toast and any intents in phone.outside
 * not yet printed, and it advances phone.reported so each intent appears once. An action that
 * throws a RuntimeException is logged, and the script goes on.
 */
package gartelor.pin.pattern.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start: boots the app from its manifest, launches its launcher entry and plays the user from
 * a script (-Dapp.script=FILE, one action a line), printing after each line the front activity, the
 * visible texts and any toast or intent that left the app (to -Dapp.out=FILE). Run by ./start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    @Test
    public void run() throws Exception {
        // app.script has no default, so if it is unset new File(null) throws a
        // NullPointerException before any output is written.
        File script = new File(System.getProperty("app.script"));
        // Only RuntimeExceptions are caught per line. A checked exception from act ends the whole
        // run, and try-with-resources still closes the output.
        try (PrintStream out = new PrintStream(new File(System.getProperty("app.out", "target/app-driver.txt")), "UTF-8")) {
            Phone phone = new Phone().startProcessLifecycle();
            ThemeServerSupport.start();
            phone.launch();
            // The state after launch is logged first, so the output always opens with a "> launch"
            // block.
            report(phone, out, "launch");
            for (String line : Files.readAllLines(script.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped without a report.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    act(phone, line);
                } catch (RuntimeException e) {
                    out.println("! " + e);
                }
                report(phone, out, line);
            }
        }
    }

    private static void act(Phone phone, String line) throws Exception {
        // The line is split into at most three words, so the third word keeps its inner spaces:
        // "type edtAnswer hello world" gives arg "edtAnswer" and w[2] "hello world".
        String[] w = line.split("\\s+", 3);
        String arg = w.length > 1 ? w[1] : "";
        // rest is everything after the first word and one separator: "press Open Sesame" gives
        // "Open Sesame". For a one-word line such as "back", min clamps the start to the line
        // length, so rest is empty.
        String rest = line.substring(Math.min(line.length(), w[0].length() + 1));
        switch (w[0]) {
            case "tap": phone.tap(arg); break;
            // link, item and select need a third word that parses as an int. Without it, the array
            // index or parse exception is logged as a "! " line.
            case "link": phone.link(arg, Integer.parseInt(w[2])); break;
            case "press": phone.press(rest); break;
            case "type": phone.type(arg, w.length > 2 ? w[2] : ""); break;
            case "item": case "select": phone.item(arg, Integer.parseInt(w[2])); break;
            case "menu": phone.menu(arg); break;
            case "back": phone.back(); break;
            case "draw": phone.draw(arg, w[2]); break;
            case "speak": phone.speak(rest); break;
            case "pick": phone.pick(new File(rest)); break;
            case "grant": phone.allow(rest.split("\\s+")); break;
            // "deny A B forever" sets the forever flag and strips the trailing word before
            // splitting, so the permissions passed are [A, B].
            case "deny": phone.deny(rest.endsWith(" forever"), rest.replaceFirst(" forever$", "").split("\\s+")); break;
            case "return": phone.comeBack(); break;
            case "launch": phone.launch(); break;
            case "home": phone.home(); break;
            // Any argument other than exactly "on" counts as off. The same holds for screen.
            case "network": phone.network(arg.equals("on")); break;
            case "screen": phone.screen(arg.equals("on")); break;
            case "call": phone.call(arg); break;
            case "boot": phone.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); break;
            case "wait": phone.waitMs(Long.parseLong(arg)); break;
            case "shot": phone.shot(new File(rest)); break;
            default: throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    private static void report(Phone phone, PrintStream out, String line) {
        Activity front = phone.front();
        out.println("> " + line);
        // "(finishing)" marks an activity that has called finish but is still reported as the
        // front one.
        out.println("  front: " + (front == null ? "(none)" : front.getClass().getSimpleName() + (front.isFinishing() ? " (finishing)" : "")));
        out.println("  texts: " + String.join(" | ", phone.texts()));
        String toast = phone.newToast();
        if (toast != null) {
            out.println("  toast: " + toast);
        }
        // reported counts the intents already printed. With three entries and reported at 1,
        // entries 1 and 2 are printed now and reported ends at 3.
        while (phone.outside.size() > phone.reported) {
            Intent sent = (Intent) phone.outside.get(phone.reported++)[1];
            // Permission request intents carry the requested names in this extra, and they are
            // printed after "asking".
            String[] asked = sent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            out.println("  left the app: " + sent.toUri(0) + (asked == null ? "" : " asking " + String.join(", ", asked)));
        }
    }
}

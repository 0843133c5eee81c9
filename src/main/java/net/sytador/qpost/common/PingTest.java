package net.sytador.qpost.common;

import net.sytador.qpost.ui.dialog.ProgressDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Measures the line to a call relay with the system ping, to recommend the call sound quality.
 */
public class PingTest {
    private static final int COUNT = 10;
    /** Round trips at or under this, with no packet lost, make the line good. */
    private static final double GOOD_AVERAGE_MS = 150;
    private static final Pattern REPLY_TIME = Pattern.compile("time[=<]([0-9.]+)");

    /** True when all COUNT pings to host come back with a good average time; shows progress on dialog. */
    public static boolean getResult(String host, ProgressDialog dialog) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ping", "-c", String.valueOf(COUNT), "-i", "0.2", host)
                .redirectErrorStream(true).start();
        int replies = 0;
        double total = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = REPLY_TIME.matcher(line);
                if (matcher.find()) {
                    replies++;
                    total += Double.parseDouble(matcher.group(1));
                    if (dialog != null && dialog.mHandler != null) {
                        dialog.setProgressState(0, Math.min(99, replies * 100 / COUNT));
                    }
                }
            }
        }
        process.waitFor();
        return replies == COUNT && total / replies <= GOOD_AVERAGE_MS;
    }
}

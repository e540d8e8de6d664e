/*
 * Runs a timed network check when the start button is tapped. The click handler reads the server
 * address, blanks the three result labels, disables the button and passes the address to an
 * AsyncTask. On a background thread the task times GET /ping, GET /download and POST /upload in
 * that order, each through open() and read(). The first IOException ends the run with a null
 * result. On the main thread onPostExecute re-enables the button and shows either the three
 * figures or a failure line.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.multiscreenwebbrowser.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Measures ping, download and upload against the speed-test server named by the
 * "speed_test_server" preference, by default the replacement server from stubs/ on this machine.
 */
public class SpeedTestActi extends AppCompatActivity {
    static final String DEFAULT_SERVER = "http://127.0.0.1:8089";
    /**
     * Size requested in the download query, as in /download?bytes=10000000; the speed uses the
     * bytes actually counted, not this value.
     */
    static final int DOWNLOAD_BYTES = 10_000_000;
    /**
     * Length of the upload body; fixed-length streaming mode requires the loop to write exactly
     * this many bytes.
     */
    static final int UPLOAD_BYTES = 5_000_000;
    /**
     * Applied separately to connecting and to each read, so a silent server fails the run after
     * about five seconds instead of hanging.
     */
    static final int TIMEOUT_MS = 5000;

    Button startButton;
    TextView pingTextView, downloadTextView, uploadTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startButton = (Button) findViewById(R.id.startButton);
        pingTextView = (TextView) findViewById(R.id.pingTextView);
        downloadTextView = (TextView) findViewById(R.id.downloadTextView);
        uploadTextView = (TextView) findViewById(R.id.uploadTextView);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every tap, so a changed server preference takes effect on the next run.
                String server = getSharedPreferences("speed_test", MODE_PRIVATE).getString("speed_test_server", DEFAULT_SERVER);
                // Stays disabled until onPostExecute, so a second task can't start while one is
                // running.
                startButton.setEnabled(false);
                pingTextView.setText("Ping: ...");
                downloadTextView.setText("Download: ...");
                uploadTextView.setText("Upload: ...");
                new SpeedTestTask().execute(server);
            }
        });
    }

    /**
     * Returns ping in ms, download and upload in Mbps, or null when the server can't be reached
     * or answers with an error.
     */
    class SpeedTestTask extends AsyncTask<String, Void, double[]> {
        String server;

        protected double[] doInBackground(String... servers) {
            // Kept in the field because open() builds every URL from it and onPostExecute names it
            // in the failure text.
            server = servers[0];
            try {
                long start = System.nanoTime();
                read(open("/ping"));
                // Covers connecting, sending the request and reading the whole reply; for example,
                // 42,000,000 ns elapsed gives 42.0 ms.
                double pingMs = (System.nanoTime() - start) / 1e6;

                start = System.nanoTime();
                long received = read(open("/download?bytes=" + DOWNLOAD_BYTES));
                double downloadMbps = mbps(received, System.nanoTime() - start);

                HttpURLConnection upload = open("/upload");
                upload.setRequestMethod("POST");
                upload.setDoOutput(true);
                upload.setFixedLengthStreamingMode(UPLOAD_BYTES);
                start = System.nanoTime();
                OutputStream out = upload.getOutputStream();
                byte[] chunk = new byte[64 * 1024];
                // Writes 76 full 65,536-byte chunks (4,980,736 bytes), then a final chunk of
                // 19,264 bytes, the smaller of the buffer size and what is left.
                for (int left = UPLOAD_BYTES; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, Math.min(chunk.length, left));
                }
                out.close();
                // Reading the response code completes the exchange, so the timer stops after
                // read() and the figure includes the server's reply.
                read(upload);
                double uploadMbps = mbps(UPLOAD_BYTES, System.nanoTime() - start);

                return new double[]{pingMs, downloadMbps, uploadMbps};
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        HttpURLConnection open(String path) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Keeps each measurement going to the server rather than being answered from a cache.
            connection.setUseCaches(false);
            return connection;
        }

        /** Reads the whole body and returns its length; an error status throws. */
        long read(HttpURLConnection connection) throws IOException {
            try {
                // Asking for the response code sends the request, so any status other than 200
                // becomes an IOException and fails the whole run.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long count = 0;
                byte[] buffer = new byte[64 * 1024];
                InputStream in = connection.getInputStream();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    count += n;
                }
                in.close();
                return count;
            } finally {
                connection.disconnect();
            }
        }

        double mbps(long bytes, long nanos) {
            // Bits divided by seconds divided by a million, in double arithmetic: 10,000,000 bytes
            // in 2,000,000,000 ns gives 80,000,000 / 2 / 1e6 = 40 Mbps.
            return bytes * 8 / (nanos / 1e9) / 1e6;
        }

        protected void onPostExecute(double[] result) {
            startButton.setEnabled(true);
            if (result == null) {
                pingTextView.setText("Ping: failed, cannot reach " + server);
                downloadTextView.setText("Download: -");
                uploadTextView.setText("Upload: -");
            } else {
                // Locale.US makes the decimal separator a point whatever the device language.
                pingTextView.setText(String.format(Locale.US, "Ping: %.0f ms", result[0]));
                downloadTextView.setText(String.format(Locale.US, "Download: %.2f Mbps", result[1]));
                uploadTextView.setText(String.format(Locale.US, "Upload: %.2f Mbps", result[2]));
            }
        }
    }
}

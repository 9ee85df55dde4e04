/*
 * Uploads the chunks in the sending directory, oldest first, one multipart POST per chunk, and
 * runs the retry backoff. Each chunk's lines go out as a JSON array with the tracker's appCode and
 * userId. A chunk the server accepts or rejects is deleted and resets the backoff; any other
 * outcome reschedules the whole task with a longer delay and keeps the directory. After the loop,
 * leftover files and the directory are removed.
 */
package com.zalvotor.tracking;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

/**
 * Sends the chunks of the sending directory and schedules a retry on failure.
 */
class SendChunksTask implements Runnable {
    public final Tracker this$0;
    /**
     * When true, a finished run schedules the next periodic cycle; a failed run passes it on to
     * the retry.
     */
    public final boolean val$reschedule;

    @Override
    public final void run() {
        Tracker this$0 = this.this$0;
        boolean reschedule = this.val$reschedule;
        File sendingDir = new File(this$0.context.getDir("com.zalvotor.tracking", 0), "sending");
        LinkedList<File> files = this$0.listChunks(sendingDir);
        while (files.size() > 0) {
            boolean sent;
            File next = files.getFirst();
            next.toString();
            // With sending disabled, each chunk counts as sent, so it is deleted without a
            // request.
            if (this$0.sendingDisabled) {
                sent = true;
            } else {
                sent = false;
            }
            if (!sent) {
                // Joins the lines into a JSON array, e.g. lines A and B give [A,B]; a length above
                // 1 means an element is already there, so a comma goes first.
                StringBuilder eventsBuilder = new StringBuilder();
                eventsBuilder.append("[");
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new FileReader(next));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        if (eventsBuilder.length() > 1) {
                            eventsBuilder.append(",");
                        }
                        eventsBuilder.append(line);
                    }
                } catch (Exception exception) {
                    // A read error is only printed; lines read before it are still sent.
                    exception.printStackTrace();
                } finally {
                    try {
                        if (null != bufferedReader) {
                            bufferedReader.close();
                        }
                    } catch (IOException e) {
                    }
                }
                eventsBuilder.append("]");
                String boundary = Long.toHexString(System.currentTimeMillis());
                try {
                    URL sendUrl = new URL(this$0.endpointUrl);
                    sendUrl.toString();
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(sendUrl.openConnection());
                    connection.setConnectTimeout(60000);
                    // setDoOutput lets getOutputStream send a body, which turns the default GET
                    // into a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("User-Agent", this$0.userAgent);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    PrintWriter writer = null;
                    try {
                        OutputStream output = connection.getOutputStream();
                        writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                        Tracker.writeFormPart(writer, boundary, "et", this$0.appCode, null);
                        Tracker.writeFormPart(writer, boundary, "user_id", this$0.userId, null);
                        Tracker.writeFormPart(writer, boundary, "events", eventsBuilder.toString(), "application/json");
                        writer.append("--").append(boundary).append("--").append(Tracker.config.crlf);
                    } catch (IOException exception) {
                        throw exception;
                    } catch (Exception exception) {
                        // Any other write failure becomes an Error, which the IOException handlers
                        // below do not catch, so it ends this run.
                        throw new Error("Exception during sending data to " + sendUrl.toString(), exception);
                    } finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                    int responseCode = connection.getResponseCode();
                    // 410 deletes the chunk and disables sending persistently, so the constructor
                    // restores the opt-out on later starts.
                    if (responseCode == 410) {
                        sent = true;
                        this$0.sendingDisabled = true;
                        this$0.persistOptOut();
                    } else if (responseCode == 403) {
                        // 403 disables sending only in memory, without persistOptOut.
                        sent = true;
                        this$0.sendingDisabled = true;
                    } else {
                        // 200 and 400 both delete the chunk, so a rejected chunk is not retried;
                        // other statuses count as failures.
                        sent = responseCode == 400 || responseCode == 200;
                    }
                } catch (SocketException e3) {
                    // A Permission denied socket error disables sending in memory; scheduleSend
                    // then returns early, so no retry is scheduled.
                    if ("Permission denied".equals(e3.getMessage())) {
                        this$0.sendingDisabled = true;
                    }
                    sent = false;
                } catch (IOException e4) {
                    sent = false;
                }
            }
            if (sent) {
                next.toString();
                // An undeletable file is still dropped from the list so this run moves on, but it
                // stays in the directory for a later run.
                if (!next.delete()) {
                    Log.e(this$0.logTag, "sendChunks: unable to delete " + next);
                }
                files.removeFirst();
                this$0.attemptCount = 0;
                this$0.currentDelay = Tracker.config.initialRetryDelay;
            } else {
                // attemptCount spans runs and only a sent chunk resets it, so after the limit
                // break it stays above maxAttempts.
                this$0.attemptCount = this$0.attemptCount + 1;
                if (this$0.attemptCount > Tracker.config.maxAttempts) {
                    Log.w(this$0.logTag, "sendChunks: reached maximum number of attempts. aborting...");
                    // Breaking falls through to the cleanup below, which deletes every unsent
                    // chunk.
                    break;
                }
                if (this$0.currentDelay < Tracker.config.maxRetryDelay) {
                    // Grows by half with truncation, e.g. from 10: 15, 22, 33; the last step may
                    // pass maxRetryDelay.
                    this$0.currentDelay = (int) (((double) this$0.currentDelay) * 1.5d);
                }
                // Returning keeps the sending directory; the retry's move step sees it exists and
                // resends it, as long as the pending list is not empty.
                this$0.scheduleSend((long) this$0.currentDelay, reschedule);
                return;
            }
        }
        for (File file : files) {
            if (!file.delete()) {
                Log.e(this$0.logTag, "sendChunks: unable to delete " + file);
            }
        }
        if (!sendingDir.delete()) {
            Log.e(this$0.logTag, "sendChunks: unable to delete " + sendingDir);
        }
        if (reschedule) {
            this$0.scheduleSend((long) this$0.initialDelay, true);
        }
    }

    public SendChunksTask(Tracker this$0, boolean z) {
        this.this$0 = this$0;
        this.val$reschedule = z;
    }
}

package com.galvovex.font.ui.fontcool.utils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One shell kept open across commands: open() starts it, runCommand writes a line to it (so a
 * "su" line turns the rest into root commands where the device allows it), close() exits it and
 * waits for it to end.
 */
public class CommandRunner {

    /**
     * One shell is shared by the whole app. It is created on first use under the class lock.
     */
    private static CommandRunner instance;

    private Process mProcess;
    private DataOutputStream mOut;

    private CommandRunner() {
    }

    public static synchronized CommandRunner getInstance() {
        if (instance == null) {
            instance = new CommandRunner();
        }
        return instance;
    }

    public synchronized void open() throws IOException {
        // Closing first makes a second open() end the earlier shell and any su level in it, rather
        // than leaving it running.
        close();
        mProcess = Runtime.getRuntime().exec("sh");
        mOut = new DataOutputStream(mProcess.getOutputStream());
    }

    public synchronized void runCommand(String command) throws IOException, InterruptedException {
        if (mOut == null) {
            throw new IOException("shell not open");
        }
        // The newline makes the shell run the line, and the flush sends it now instead of leaving
        // it in the stream.
        mOut.writeBytes(command + "\n");
        mOut.flush();
    }

    /**
     * Leaves every shell level (a "su" adds one) and waits for the process to end.
     */
    public synchronized void close() {
        if (mProcess == null) {
            return;
        }
        try {
            // Two exits are written: with su the first leaves root and the second leaves sh. On a
            // plain sh the second is never read.
            mOut.writeBytes("exit\nexit\n");
            mOut.flush();
            mOut.close();
        } catch (IOException e) {
            // the shell has already ended
        }
        try {
            mProcess.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Cleared so runCommand throws until open() is called again.
        mProcess = null;
        mOut = null;
    }
}

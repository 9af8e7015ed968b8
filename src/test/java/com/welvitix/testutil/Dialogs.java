package com.welvitix.testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Dialogs - answers the program's modal dialogs the way a user would: it waits for the next showing dialog, then
 * types, chooses and presses buttons in it. Call it before the action that opens the dialog.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /** Presses the button with this text on the next dialog that shows. */
    public static void press(String button) {
        answer(dialog -> click(dialog, button));
    }

    /** Types the text into the first text field of the next dialog, then presses the button. */
    public static void type(String text, String button) {
        answer(dialog -> {
            find(dialog, JTextField.class).setText(text);
            click(dialog, button);
        });
    }

    /** Chooses the item in the first combo box (or list, when a choice is long) of the next dialog, then presses the button. */
    public static void choose(Object item, String button) {
        answer(dialog -> {
            List<JComboBox> boxes = all(dialog, JComboBox.class);
            if (boxes.isEmpty()) {
                // With no combo box, a JList must be there, else find fails. The true argument
                // scrolls to the item.
                find(dialog, JList.class).setSelectedValue(item, true);
            } else {
                boxes.get(0).setSelectedItem(item);
            }
            click(dialog, button);
        });
    }

    /** Picks the file (or files) in the next file chooser and approves it. */
    public static void chooseFile(File... files) {
        answer(dialog -> pick(dialog, files));
    }

    /** Picks the file in the next file chooser and approves it, then runs the answer to the dialog that follows. */
    public static void chooseFile(File file, Runnable next) {
        answer(dialog -> {
            pick(dialog, file);
            next.run();
        });
    }

    private static void pick(JDialog dialog, File... files) {
        JFileChooser chooser = find(dialog, JFileChooser.class);
        if (chooser.isMultiSelectionEnabled()) {
            chooser.setSelectedFiles(files);
        }
        // Files must not be empty, since files[0] is always read.
        chooser.setSelectedFile(files[0]);
        chooser.approveSelection();
    }

    /** Picks the file in the next file chooser, then presses the button on the dialog that follows; true when done. */
    public static AtomicBoolean chooseFile(File file, String button) {
        AtomicBoolean pressed = new AtomicBoolean();
        // The second answer is set up only after the pick, so it waits for the dialog that the
        // approval opens.
        chooseFile(file, () -> answer(dialog -> {
            click(dialog, button);
            pressed.set(true);
        }));
        // The flag is set on the event thread, and the atomic lets the test thread read it, for
        // example with waitFor(pressed::get).
        return pressed;
    }

    /** Cancels the next file chooser. */
    public static void cancelFile() {
        answer(dialog -> find(dialog, JFileChooser.class).cancelSelection());
    }

    /**
     * Runs the answer on the event thread on the first dialog that shows within ten seconds and was not showing yet.
     * An answer that fails closes the dialog, so that the test goes on and fails instead of waiting.
     */
    public static void answer(Consumer<JDialog> answer) {
        // This snapshot is taken before the action, so a dialog that was already showing is never
        // answered.
        List<Window> before = showing();
        // The action that opens a modal dialog blocks, so the polling runs on its own thread. It
        // is a daemon so that it cannot keep the JVM alive when no dialog comes.
        Thread thread = new Thread(() -> {
            // When no new dialog shows in ten seconds, the thread ends without a word, and the
            // test fails or waits elsewhere.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                for (Window window : showing()) {
                    if (window instanceof JDialog && !before.contains(window)) {
                        // let the dialog settle: a JOptionPane resets its value when its shown event arrives
                        pause(300);
                        // Swing components are touched only on the event thread.
                        SwingUtilities.invokeLater(() -> {
                            try {
                                answer.accept((JDialog) window);
                            } catch (RuntimeException | AssertionError e) {
                                // Disposing ends the modal wait, so the blocked action returns.
                                // The error is rethrown on the event thread.
                                window.dispose();
                                throw e;
                            }
                        });
                        // Each call answers one dialog only.
                        return;
                    }
                }
                pause(50);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits (ten seconds at most) until the condition holds and no dialog shows, then asserts the condition. */
    public static void waitFor(BooleanSupplier condition) {
        // 200 checks of 50 ms give ten seconds.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean() && showing().stream().noneMatch(JDialog.class::isInstance)) {
                return;
            }
            pause(50);
        }
        // On timeout only the condition is asserted; a dialog still showing does not fail here.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the condition did not come true");
        }
    }

    private static List<Window> showing() {
        List<Window> windows = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                windows.add(window);
            }
        }
        return windows;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Presses the button with this text in the container. */
    public static void click(Container container, String text) {
        for (AbstractButton button : all(container, AbstractButton.class)) {
            // The first button in depth-first order whose text is exactly equal is pressed.
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The first component of the type in the container, depth first. */
    public static <T> T find(Container container, Class<T> type) {
        List<T> found = all(container, type);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found.get(0);
    }

    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // A match that is itself a container is searched too, so nested matches follow their
            // parent.
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}

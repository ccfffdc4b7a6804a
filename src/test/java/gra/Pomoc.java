/*
 * Drives both program windows from the test thread as a player would. Changes to components run on
 * the event thread through naEdt, while values set by network threads are polled with czekaj.
 * Components are found by their depth-first index within a type, by button text, or by pixel
 * position in the summary grid. hostuj and dolacz each start a fresh program and fill its NewGame
 * dialog in server or client mode.
 */
package gra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Drives the windows as a player does: through NewGame's buttons, the main window and the summary grid. */
class Pomoc {

    /**
     * Unlike Runnable, this lets lambdas throw checked exceptions.
     */
    interface Akcja { void run() throws Exception; }

    static void naEdt(Akcja a) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // invokeAndWait rethrows this wrapped in InvocationTargetException, so a failure on
            // the event thread still fails the test.
            try { a.run(); } catch (Exception ex) { throw new RuntimeException(ex); }
        });
    }

    /** Waits for what the network threads set; a round costs the 10-second countdown. */
    static void czekaj(String co, BooleanSupplier warunek) throws InterruptedException {
        // Polls every 50 ms and fails after 30 s, which leaves room for the round countdown.
        long koniec = System.currentTimeMillis() + 30000;
        while (!warunek.getAsBoolean()) {
            if (System.currentTimeMillis() > koniec) fail("nie doczekano: " + co);
            Thread.sleep(50);
        }
    }

    /** The n-th component of the type, depth first, under c. */
    static <T extends Component> T znajdz(Container c, Class<T> typ, int n) {
        // An array, so every level of the recursion decrements the same counter; n = 2 skips two
        // matches and returns the third.
        int[] licznik = {n};
        T t = szukaj(c, typ, licznik);
        if (t == null) fail("brak " + typ.getSimpleName() + " nr " + n);
        return t;
    }

    private static <T extends Component> T szukaj(Container c, Class<T> typ, int[] licznik) {
        for (Component k : c.getComponents()) {
            // The post-decrement compares the old value, and a matching container counts before
            // its children.
            if (typ.isInstance(k) && licznik[0]-- == 0) return typ.cast(k);
            if (k instanceof Container) {
                T t = szukaj((Container) k, typ, licznik);
                if (t != null) return t;
            }
        }
        return null;
    }

    static JButton przycisk(Container c, String tekst) {
        // Has no exit of its own: once no button is left, znajdz fails the test.
        for (int i = 0; ; i++) {
            JButton b = znajdz(c, JButton.class, i);
            if (tekst.equals(b.getText())) return b;
        }
    }

    static void kliknij(AbstractButton b) throws Exception {
        naEdt(b::doClick);
    }

    /** Starts a copy of the program and returns its main window and the "Nowa gra" window it opened. */
    private static Object[] uruchom() throws Exception {
        Object[] okna = new Object[2];
        naEdt(() -> {
            // Constructing Main is expected to show the main window and a NewGame dialog; if
            // several dialogs are showing, the last one in getWindows order is taken.
            okna[0] = new Main();
            for (Window w : Window.getWindows())
                if (w instanceof NewGame && w.isShowing()) okna[1] = w;
        });
        Main m = (Main) okna[0];
        assertTrue("okno główne", m.isShowing() && m.getTitle().equals("Państwa, miasta"));
        assertTrue("okno Nowa gra", okna[1] != null);
        return okna;
    }

    /** "Serwer": players, rounds, nick and the boxes of the chosen categories, then "Ustaw". */
    static Main hostuj(String nick, int graczy, int rund, int... kolumny) throws Exception {
        Object[] okna = uruchom();
        NewGame ng = (NewGame) okna[1];
        // Labels come from Dictionary, so lookups follow the program's own translation.
        kliknij(przycisk(ng, Dictionary.translate("server")));
        naEdt(() -> {
            // In server mode, spinners 0 and 1 are players and rounds, and text field 2 is the
            // nick.
            znajdz(ng, JSpinner.class, 0).setValue(graczy);
            znajdz(ng, JSpinner.class, 1).setValue(rund);
            znajdz(ng, JTextField.class, 2).setText(nick);
            // kolumny are checkbox indices; for example, 4 gives the "Imię" column in RemisTest.
            for (int k : kolumny) znajdz(ng, JCheckBox.class, k).setSelected(true);
        });
        kliknij(przycisk(ng, Dictionary.translate("set")));
        return (Main) okna[0];
    }

    /** "Klient": the host's address and a nick, then "Połącz". */
    static Main dolacz(String nick) throws Exception {
        Object[] okna = uruchom();
        NewGame ng = (NewGame) okna[1];
        kliknij(przycisk(ng, Dictionary.translate("client")));
        naEdt(() -> {
            // In client mode, text field 0 is the address and 1 is the nick.
            znajdz(ng, JTextField.class, 0).setText("127.0.0.1");
            znajdz(ng, JTextField.class, 1).setText(nick);
        });
        kliknij(przycisk(ng, Dictionary.translate("join")));
        return (Main) okna[0];
    }

    static boolean podsumowanie(Main m) {
        // During a summary the viewport holds a JPanel instead of the answer table.
        return m.jScrollPane1.getViewport().getView() instanceof JPanel;
    }

    /** The summary cell of a category and a player, as laid out by Zestawienie.Buduj. */
    static JPanel pole(Main m, int kolumna, int gracz) {
        JPanel p = (JPanel) m.jScrollPane1.getViewport().getView();
        for (Component k : p.getComponents())
            if (k.getX() == 120 + gracz * 260 && k.getY() == 40 + kolumna * 60) return (JPanel) k;
        return null;
    }

    static String punkty(Main m, int kolumna, int gracz) {
        // The points are the first text field in the cell.
        return znajdz(pole(m, kolumna, gracz), JTextField.class, 0).getText();
    }

    /** The host's + (upper) or - (lower) button of a cell. */
    static void ocen(Main host, int kolumna, int gracz, boolean plus) throws Exception {
        JPanel p = pole(host, kolumna, gracz);
        JButton b = znajdz(p, JButton.class, 0);
        // The button at y = 0 is +; if the first one found is the wrong kind, the second is taken.
        if ((b.getY() == 0) != plus) b = znajdz(p, JButton.class, 1);
        kliknij(b);
    }

    static void skonczRunde(Main m, Main... wszyscy) throws Exception {
        kliknij(m.btnKoniec);
        for (Main g : wszyscy) czekaj("podsumowanie", () -> podsumowanie(g));
    }

    static void assertKoniec(String zwyciezca, Main... wszyscy) throws Exception {
        // Every window must first show the end-of-game label, and then one EndGame window must be
        // showing per player.
        for (Main g : wszyscy) czekaj("koniec gry", () -> g.labelInfo.getText().equals(Dictionary.translate("end_game")));
        czekaj("okno Koniec u każdego gracza", () -> oknaKonca().size() == wszyscy.length);
        for (EndGame w : oknaKonca()) {
            assertEquals("Koniec", w.getTitle());
            // The first label names the winner or shows the tie text.
            assertEquals(zwyciezca, znajdz(w, JLabel.class, 0).getText());
        }
    }

    private static List<EndGame> oknaKonca() {
        List<EndGame> okna = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (w instanceof EndGame && w.isShowing()) okna.add((EndGame) w);
        return okna;
    }
}

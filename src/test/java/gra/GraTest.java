/*
 * Plays one whole game through the real windows of two program copies talking over localhost. The
 * tests run in name order and each depends on the state the previous one left. The static fields
 * carry both players' windows and the drawn letter from test to test. Hosting and joining fill the
 * game and start round 1, and chat goes both ways. Both players then answer, the host rates the
 * summary grid, and the totals move into the table for round 2. An empty round 2 ends the game
 * with the host as winner.
 */
package gra;

import static gra.Pomoc.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One game of two players and two rounds, the jobs in the order a game plays them: Ala hosts with
 * Państwo, Miasto, Rzecz and Zawód, Ola joins over 127.0.0.1.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GraTest {
    /**
     * Static, because JUnit creates a new test instance for each method, and later tests need the
     * windows opened by earlier ones.
     */
    static Main ala, ola;
    /**
     * Drawn in round 1, read in t5 and used in t6 to build answers that do or do not start with
     * it.
     */
    static String litera;
    /**
     * Summary cell backgrounds: red for 0 points and green for any other score, as ocenIWidz
     * derives them.
     */
    static final Color CZERWONY = new Color(213, 78, 78), ZIELONY = new Color(122, 175, 39);

    @Test
    public void t2_hostowanieUruchamiaSerwerIDolaczaHosta() throws Exception {
        // Two players, two rounds and checkboxes 0 to 3 for the four categories; the host counts
        // as player 0, so one slot stays open.
        ala = hostuj("Ala", 2, 2, 0, 1, 2, 3);
        czekaj("host jako gracz 0", () -> "Ala".equals(ala.JNick[0].getText()) && ala.JNick[0].isVisible());
        czekaj("licznik graczy", () -> ala.labelInfo.getText().equals("Oczekiwanie na graczy. Pozostało: 1"));
        assertEquals("0", ala.JPunkty[0].getText());
        assertFalse(ala.JNick[1].isVisible());
    }

    @Test
    public void t3_dolaczenieWidacWszystkichGraczy() throws Exception {
        // Joining the second player fills the game, which starts the round checked in t5.
        ola = dolacz("Ola");
        for (Main m : new Main[] {ala, ola}) {
            czekaj("oba nicki", () -> "Ala".equals(m.JNick[0].getText()) && "Ola".equals(m.JNick[1].getText()));
            for (int i = 0; i < 2; i++) {
                assertTrue(m.JNick[i].isVisible() && m.JPunkty[i].isVisible());
                assertEquals("0", m.JPunkty[i].getText());
            }
        }
    }

    @Test
    public void t4_czatTrafiaDoWszystkich() throws Exception {
        // Ola sends by pressing Enter in her chat field, Ala by the "^" button, so both send paths
        // are covered; each message must reach both chat areas prefixed with its nick.
        JTextField pole = znajdz(ola.getContentPane(), JTextField.class, 0);
        naEdt(() -> { pole.setText("cześć"); pole.postActionEvent(); });
        naEdt(() -> znajdz(ala.getContentPane(), JTextField.class, 0).setText("hej"));
        kliknij(przycisk(ala.getContentPane(), "^"));
        for (Main m : new Main[] {ala, ola})
            czekaj("czat", () -> m.JTAkomunikator.getText().contains("Ola: cześć\n")
                    && m.JTAkomunikator.getText().contains("Ala: hej\n"));
        // The sender's field is emptied after the message goes out.
        assertEquals("", pole.getText());
    }

    @Test
    public void t5_poczatekRundy() throws Exception {
        // One letter column, an answer and a "pt" column for each of the four categories, then
        // Wynik: 1 + 2*4 + 1 = 10.
        String[] kolumny = {"Litera", "Państwo", "pt", "Miasto", "pt", "Rzecz", "pt", "Zawód", "pt", "Wynik"};
        for (Main m : new Main[] {ala, ola}) {
            czekaj("runda 1", () -> m.labelInfo.getText().equals("Runda 1 rozpoczęta"));
            assertEquals(kolumny.length, m.table.getColumnCount());
            for (int i = 0; i < kolumny.length; i++) assertEquals(kolumny[i], m.table.getColumnName(i));
            assertEquals(1, m.table.getRowCount());
            assertTrue(m.btnKoniec.isEnabled());
            // Only answer columns 1, 3, 5 and 7 are editable; k < 9 excludes Wynik, which is odd
            // too.
            for (int k = 0; k < kolumny.length; k++)
                assertEquals("kolumna " + k, k % 2 == 1 && k < 9, m.table.isCellEditable(0, k));
        }
        litera = (String) ala.table.getValueAt(0, 0);
        assertTrue(litera.matches("[A-Z]"));
        // Both tables show the same letter, so the letter is shared between the two programs.
        assertEquals(litera, ola.table.getValueAt(0, 0));
    }

    @Test
    public void t6_koniecRundyWymieniaOdpowiedzi() throws Exception {
        // A letter sure to differ from the drawn one, for Ola's wrong Zawód answer.
        String inna = litera.equals("A") ? "B" : "A";
        // Category 0 matches Ola's answer except for case, category 1 differs, category 2 stays
        // empty and category 3 starts with the right letter.
        String[] odpAla = {litera + "ok", litera + "a", null, litera + "x"};
        String[] odpOla = {(litera + "ok").toUpperCase(), litera + "b", litera.toLowerCase() + "c", inna + "y"};
        naEdt(() -> {
            for (int k = 0; k < 4; k++) {
                // Category k's answer sits in column 2k+1.
                ala.table.setValueAt(odpAla[k], 0, 2 * k + 1);
                ola.table.setValueAt(odpOla[k], 0, 2 * k + 1);
            }
        });
        // Ending from the client starts the countdown on both sides and disables both buttons.
        kliknij(ola.btnKoniec);
        for (Main m : new Main[] {ala, ola}) {
            czekaj("odliczanie", () -> m.labelInfo.getText().startsWith("Do zakończenia rundy pozostało: "));
            assertFalse(m.btnKoniec.isEnabled());
        }
        // The summary panel replaces the table in the viewport once the countdown ends.
        for (Main m : new Main[] {ala, ola}) czekaj("podsumowanie", () -> podsumowanie(m));
        for (Main m : new Main[] {ala, ola}) {
            assertEquals("Koniec rundy 1", m.labelInfo.getText());
            // puste u Ali i zła litera u Oli: 0 od razu, na czerwono
            assertEquals("0", punkty(m, 2, 0));
            assertEquals("0", punkty(m, 3, 1));
            assertEquals(CZERWONY, pole(m, 2, 0).getBackground());
            assertEquals(CZERWONY, pole(m, 3, 1).getBackground());
            // A cell still waiting for the host's rating shows "--".
            assertEquals("--", punkty(m, 0, 0));
            // The first label in a cell holds the player's answer.
            assertEquals(odpOla[1], znajdz(pole(m, 1, 1), JLabel.class, 0).getText());
        }
        // Only the host's button turns into "Nowa runda".
        assertEquals("Nowa runda", ala.btnKoniec.getText());
        assertEquals("Skończyłem", ola.btnKoniec.getText());
    }

    /** Rates one cell and waits until both players show the expected points of every changed cell. */
    static void ocenIWidz(int kolumna, int gracz, boolean plus, String... oczekiwane) throws Exception {
        // Ratings go only through the host's window, since only it has the buttons.
        ocen(ala, kolumna, gracz, plus);
        for (Main m : new Main[] {ala, ola})
            for (int i = 0; i < oczekiwane.length; i += 3) {
                int k = Integer.parseInt(oczekiwane[i]), g = Integer.parseInt(oczekiwane[i + 1]);
                String pt = oczekiwane[i + 2];
                Color kolor = pt.equals("0") ? CZERWONY : ZIELONY;
                czekaj("punkty " + k + "," + g + " = " + pt,
                        () -> punkty(m, k, g).equals(pt) && pole(m, k, g).getBackground().equals(kolor));
            }
    }

    @Test
    public void t7_ocenaHosta() throws Exception {
        // + i - ma tylko host
        assertEquals(4, pole(ala, 0, 0).getComponentCount());
        assertEquals(2, pole(ola, 0, 0).getComponentCount());
        ocenIWidz(0, 0, true, "0", "0", "5");                   // ta sama odpowiedź co u Oli (inna wielkość liter): 5
        // Eight cells minus the two scored 0 in t6 leaves six to rate; one is done, so five
        // remain.
        assertEquals("Pozostało nieocenionych: 5", ala.labelInfo.getText());
        ocenIWidz(0, 1, true, "0", "1", "5");
        ocenIWidz(1, 0, true, "1", "0", "10");                  // jedyna: 10
        // Rejecting Ola's Miasto leaves Ala's as the only valid answer: 10 + 5.
        ocenIWidz(1, 1, false, "1", "1", "0", "1", "0", "15");  // odrzucona: +5 dla przyjętej
        ocenIWidz(1, 1, true, "1", "1", "10", "1", "0", "10");  // z - na +
        ocenIWidz(1, 1, false, "1", "1", "0", "1", "0", "15");  // i z powrotem
        // Re-rating cell (1,1) does not lower the count, so after four rated cells two remain.
        assertEquals("Pozostało nieocenionych: 2", ala.labelInfo.getText());
        ocenIWidz(3, 0, true, "3", "0", "15");                  // jedyna, a Oli zerem: 10+5
        // The host cannot start a new round while any cell is unrated.
        assertFalse(ala.btnKoniec.isEnabled());
        ocenIWidz(2, 1, true, "2", "1", "15");
        assertEquals("Pozostało nieocenionych: 0", ala.labelInfo.getText());
        assertTrue(ala.btnKoniec.isEnabled());
        assertFalse(ola.btnKoniec.isEnabled());
    }

    @Test
    public void t8_nowaRundaZapisujePunkty() throws Exception {
        kliknij(ala.btnKoniec);
        // Round-1 points of each player at columns 2, 4, 6 and 8, then Wynik at 9; Ala has
        // 5+15+0+15 = 35 and Ola 5+0+15+0 = 20.
        String[][] wiersz = {{"5", "15", "0", "15", "35"}, {"5", "0", "15", "0", "20"}};
        Main[] gracze = {ala, ola};
        for (int g = 0; g < 2; g++) {
            Main m = gracze[g];
            czekaj("runda 2", () -> m.labelInfo.getText().equals("Runda 2 rozpoczęta"));
            assertEquals(m.table, m.jScrollPane1.getViewport().getView());
            // Math.min maps k = 4 onto column 9 instead of 10.
            for (int k = 0; k < 5; k++) assertEquals(wiersz[g][k], m.table.getValueAt(0, Math.min(2 * k + 2, 9)));
            assertEquals("35", m.JPunkty[0].getText());
            assertEquals("20", m.JPunkty[1].getText());
            assertEquals(2, m.table.getRowCount());
            assertTrue(((String) m.table.getValueAt(1, 0)).matches("[A-Z]"));
            // The finished round's row is locked, and the new row is open for answers.
            assertFalse(m.table.isCellEditable(0, 1));
            assertTrue(m.table.isCellEditable(1, 1));
            assertTrue(m.btnKoniec.isEnabled());
            assertEquals("Skończyłem", m.btnKoniec.getText());
        }
    }

    @Test
    public void t9_koniecGryPokazujeZwyciezce() throws Exception {
        // Round 2, the last, ends with no answers, so clicking afterwards ends the game, and Ala
        // wins 35 to 20.
        skonczRunde(ala, ala, ola);
        // nikt nie odpowiedział: wszystko ocenione od razu
        czekaj("nowa runda do kliknięcia", () -> ala.btnKoniec.isEnabled());
        kliknij(ala.btnKoniec);
        assertKoniec("Ala", ala, ola);
        // The client shows the host's final total as well.
        assertEquals("35", ola.JPunkty[0].getText());
        assertFalse(ala.btnKoniec.isEnabled());
    }
}

package gra;

import static gra.Pomoc.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A game of one round in which nobody answers: every cell scores 0 at once and the game ends in a tie. */
public class RemisTest {

    @Test
    public void rownePunktyToRemis() throws Exception {
        Main ala = hostuj("Ala", 2, 1, 4);
        czekaj("host jako gracz 0", () -> "Ala".equals(ala.JNick[0].getText()));
        Main ola = dolacz("Ola");
        czekaj("runda 1", () -> ola.labelInfo.getText().equals("Runda 1 rozpoczęta"));
        assertEquals("Imię", ola.table.getColumnName(1));
        skonczRunde(ala, ala, ola);
        // nic do oceny: host może od razu zacząć nową rundę
        czekaj("nowa runda do kliknięcia", () -> ala.btnKoniec.isEnabled());
        assertEquals("Nowa runda", ala.btnKoniec.getText());
        assertTrue(punkty(ola, 0, 0).equals("0") && punkty(ola, 0, 1).equals("0"));
        kliknij(ala.btnKoniec);
        assertKoniec("Remis :/", ala, ola);
    }
}

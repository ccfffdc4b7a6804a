package gra;

import static gra.Pomoc.*;
import static org.junit.Assert.assertEquals;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Joining where nobody hosts, and a peer that drops out: the other side's reader thread ends instead
 * of spinning on the closed stream. The hosted game keeps port 4343, so it comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PolaczenieTest {

    /** Threads still reading in the run() of the class. */
    static long czytajacych(String klasa) {
        return Thread.getAllStackTraces().values().stream().filter(stos -> Arrays.stream(stos)
                .anyMatch(r -> r.getClassName().equals(klasa) && r.getMethodName().equals("run"))).count();
    }

    @Test
    public void a_dolaczenieBezSerweraPokazujeBlad() throws Exception {
        Main ola = dolacz("Ola");
        czekaj("błąd połączenia", () -> ola.labelInfo.getText().equals("Błąd połączenia"));
    }

    @Test
    public void b_zamknietySerwerKonczyWatekKlienta() throws Exception {
        try (ServerSocket ss = new ServerSocket(4343)) {
            dolacz("Ola");
            try (Socket s = ss.accept()) {
                new ObjectOutputStream(s.getOutputStream()).flush();
                assertEquals("#nick:Ola", new ObjectInputStream(s.getInputStream()).readUTF());
            }
        }
        czekaj("wątek klienta kończy się", () -> czytajacych("gra.Client") == 0);
    }

    @Test
    public void c_rozlaczonyGraczKonczyWatekSerwera() throws Exception {
        Main ala = hostuj("Ala", 2, 1, 0);
        czekaj("host jako gracz 0", () -> "Ala".equals(ala.JNick[0].getText()));
        try (Socket s = new Socket("127.0.0.1", 4343)) {
            ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            out.writeUTF("#nick:Ola");
            out.flush();
            czekaj("Ola dołączyła", () -> "Ola".equals(ala.JNick[1].getText()));
        }
        czekaj("zostaje tylko wątek hosta", () -> czytajacych("gra.Server") == 1);
    }
}

/*
 * Connects to the game server on port 4343, reads its messages on a background thread and applies
 * each one to the window held in m: chat text, player names and points, the answer table and the
 * round flow. Every message is a string of the form #type:data written with writeUTF, and
 * interpretuj splits it and picks a branch by type. A gracze message must arrive before any nick
 * message, because nick stores names into that array. A wiersze message must arrive before kolumny
 * so the table gets one row per round. Outgoing messages, from the window and from the countdown
 * thread, all pass through wyslij.
 */
package gra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class Client implements Runnable{
    private Socket s;
    private ObjectOutputStream output;
    private ObjectInputStream input;
    private Main m;
    private Thread t;
    private String[] gracze;
    /**
     * Holds every player's answers and points for the current round; it is shared with the
     * countdown thread.
     */
    private Zestawienie zest = new Zestawienie();
    /**
     * Counts the players whose answers have arrived this round; each nowa_runda message resets it
     * to 0.
     */
    private int skonczylo=0;
    private String[] nazwy_kolumn;
    /**
     * This player's own slot, taken from the first nick message received; it stays -1 until then.
     */
    private int id=-1;
    
    /** Creates a new instance of <CODE>Client</CODE>. */
    public Client(Main main) {
        this.m=main;
        try {
            // Blocks until connected or failed; on failure s stays null and the error is only
            // printed.
            this.s=new Socket(m.ustawienia.ip,4343);
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Without a connection there are no streams to open: the status line tells the player.
        if(s==null){
            m.labelInfo.setText(Dictionary.translate("connection_error"));
            return;
        }
        try {
            // The output stream is made before the input stream because ObjectInputStream's
            // constructor waits to read the header written by the peer's ObjectOutputStream.
            // Opening input first on both ends would block both.
            this.output=new ObjectOutputStream(s.getOutputStream());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            this.input=new ObjectInputStream(s.getInputStream());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The reader thread starts before the nick is sent, so the server's replies are consumed
        // as soon as they arrive.
        this.t=new Thread(this);
        this.t.start();
        wyslij("#nick:"+m.ustawienia.nick);
    }
    
    // The countdown thread and the window both send, so one message is written at a time.
    public synchronized void wyslij(String wiadomosc){
        try {
            output.writeUTF(wiadomosc);
            output.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    public void run() {
        while(true){
            try {
                // Each message is handled on this reader thread, one after another. An unchecked
                // exception thrown by interpretuj is not caught here and ends the thread.
                interpretuj(input.readUTF());
            } catch (IOException ex) {
                // The connection is closed or broken; no further message can be read.
                ex.printStackTrace();
                return;
            }
        }
    }
    public void interpretuj(String tekst){
        // Splits at the first '#' and the first ':', so #nick:2:Ala gives typ nick and dane 2:Ala.
        // A text without ':' makes substring throw. Later colons stay in dane, so chat text may
        // contain them.
        String typ = tekst.substring(tekst.indexOf("#")+1,tekst.indexOf(":"));
        String dane = tekst.substring(tekst.indexOf(":")+1);
        if(typ.equals("message")){
            m.JTAkomunikator.setText(m.JTAkomunikator.getText()+dane+"\n");
        }else
        if(typ.equals("nick")){
            // dane is index:name, so 2:Ala fills slot 2. The index must be below 4, the number of
            // labels.
            String nr_gracza = dane.substring(0,dane.indexOf(":"));
            m.JNick[Integer.parseInt(nr_gracza)].setText(gracze[Integer.parseInt(nr_gracza)]=dane.substring(dane.indexOf(":")+1));
            m.JNick[Integer.parseInt(nr_gracza)].setVisible(true);
            m.JPunkty[Integer.parseInt(nr_gracza)].setVisible(true);
            // The first nick received is taken as this client's own slot; later ones only fill
            // labels.
            if(this.id==-1){
                this.id=Integer.parseInt(nr_gracza);
            }
        }else
        if(typ.equals("wiersze")){
            m.ustawienia.l_rund=Integer.parseInt(dane);
        }else
        if(typ.equals("gracze")){
            gracze=new String[m.ustawienia.l_graczy=Integer.parseInt(dane)];
        }else
        if(typ.equals("kolumny")){
            // dane lists names, each ended by '|', and then the count. For example, Country|City|2
            // gives l_kolumn 2 and the names Country and City. The loop stops at the count because
            // it holds no '|'.
            int l_kolumn = Integer.parseInt(dane.substring(dane.lastIndexOf("|")+1));
            nazwy_kolumn = new String[l_kolumn];
            int i=0;
            while (dane.indexOf("|")!=-1) {
                nazwy_kolumn[i]=dane.substring(0,dane.indexOf("|"));
                dane=dane.substring(dane.indexOf("|")+1);
                i++;
            }
            //*TWORZENIE TABEL
            m.tm.columnNames = new String[l_kolumn*2+2];
            m.tm.columnNames[0] = Dictionary.translate("letter");
            m.tm.columnNames[l_kolumn*2+1] = Dictionary.translate("result");
            for(int j=0;j<l_kolumn;j++){
                m.tm.columnNames[2*j+1]=nazwy_kolumn[j];
                m.tm.columnNames[2*j+2]=Dictionary.translate("pt");
            }
            m.tm.dane=new Object[m.ustawienia.l_rund][l_kolumn*2+2];
            m.table.setModel(m.tm);
            m.table.setVisible(true);
            m.table.getColumnModel().getColumn(0).setPreferredWidth(60);
            m.table.getColumnModel().getColumn(l_kolumn*2+1).setPreferredWidth(60);
            for(int r=0;r<l_kolumn;r++){
                m.table.getColumnModel().getColumn(2*r+1).setPreferredWidth(140);
                m.table.getColumnModel().getColumn(2*r+2).setPreferredWidth(30);
            }
        }else
        if(typ.equals("odliczaj")){
            this.m.btnKoniec.setEnabled(false);
            new Odliczanie();
        }else
        if(typ.equals("odpowiedzi")){
            int id=Integer.parseInt(dane.substring(0,dane.indexOf(":")));
            dane=dane.substring(dane.indexOf(":")+1);
            int x=0;
                while (dane.indexOf("|")!=-1) {
                    // Each answer ends with '|', as Odliczanie builds it, and any text after the
                    // last '|' is dropped. id picks the player's row in zest.odpowiedzi.
                    zest.odpowiedzi[id][x]=dane.substring(0,dane.indexOf("|"));
                    dane=dane.substring(dane.indexOf("|")+1);
                    x++;
                }
                // Once as many answer sets as gracze holds have arrived, the summary panel is
                // built and replaces the table in the scroll pane.
                skonczylo++;
                if(skonczylo==gracze.length){
                    zest.Buduj();
                    m.jScrollPane1.setViewportView(zest.jpanel);
                }
        }else
        if(typ.equals("punkty")){
            // dane is two integers and a remainder; 1:3:5 passes 1, 3 and 5 to zest.punkty.
            int id = Integer.parseInt(dane.substring(0,dane.indexOf(":")));
            dane = dane.substring(dane.indexOf(":")+1);
            int gracz = Integer.parseInt(dane.substring(0,dane.indexOf(":")));
            dane = dane.substring(dane.indexOf(":")+1);
            zest.punkty(id, gracz, dane);
        }else
        if(typ.equals("nowa_runda") ){
            // A runda of 0 means no round has finished yet, so there are no points to carry over.
            if(m.tm.runda!=0){
                int[] suma = new int[gracze.length];
                // For each category, this player's points go into row runda-1, and every player's
                // points are summed. Point texts must be integers, or parseInt throws.
                for(int i=0;i<nazwy_kolumn.length;i++){
                    this.m.tm.setValueAt(zest.pt[i][this.id].getText(),this.m.tm.runda-1, 2*i+2);
                    for(int k=0;k<gracze.length;k++){
                        suma[k] += Integer.parseInt(zest.pt[i][k].getText()) ;
                    }
                }
                for(int i=0;i<gracze.length;i++){
                    // Adds the round sum to the running total shown in each player's label, which
                    // starts at 0.
                    this.m.JPunkty[i].setText(""+(Integer.parseInt(this.m.JPunkty[i].getText())+suma[i]));
                }
                this.m.tm.setValueAt(""+suma[this.id],this.m.tm.runda-1, 2*nazwy_kolumn.length+1);

                m.jScrollPane1.setViewportView(m.table);
            }else{
                this.m.btnKoniec.setEnabled(true);
            }
            // After the last round the winner is the highest total, and wystapien counts the
            // others equal to the current max. With totals 10, 15, 15, max is 15 at slot 1 and
            // wystapien is 1, so a tie is shown. Since max starts at 0, all-zero totals also count
            // as a tie.
            if(this.m.tm.runda==this.m.ustawienia.l_rund){
                this.m.labelInfo.setText(Dictionary.translate("end_game"));
                this.m.btnKoniec.setEnabled(false);
                int max=0,id_max=0,wystapien=0;
                for(int i=0;i<gracze.length;i++){
                    if(Integer.parseInt(m.JPunkty[i].getText())>max){
                        max=Integer.parseInt(m.JPunkty[i].getText());
                        id_max=i;
                        wystapien=0;
                    }
                    else if(Integer.parseInt(m.JPunkty[i].getText())==max){
                        wystapien++;
                    }
                }
                if(wystapien>0){
                    EndGame end = new EndGame(Dictionary.translate("tie"));
                    end.setVisible(true);
                }else{
                    EndGame end = new EndGame(gracze[id_max]);
                    end.setVisible(true);
                }
            }
            else{
                // Otherwise a new row is added, and the letter in dane goes into its first column
                // at row runda-1, as read after addRow.
                this.m.tm.addRow();
                this.m.btnKoniec.setEnabled(true);
                this.m.tm.setValueAt(dane,this.m.tm.runda-1, 0);
                this.m.labelInfo.setText(Dictionary.translate("round_")+this.m.tm.runda+Dictionary.translate("_started"));
            }
            skonczylo=0;
        }
    }

    /**
     * Ten-second countdown started by an odliczaj message. It starts itself in the constructor
     * and, when time is up, sends this player's answers from the current row.
     */
    class Odliczanie extends Thread{
        Odliczanie(){
            super(Dictionary.translate("countdown"));
            this.start();
        }
        public void run() {
            zest.Dane(gracze,nazwy_kolumn,m);
            for(int i=10;i>0;i--){
                m.labelInfo.setText(Dictionary.translate("time_to_end_round")+i);
                try {
                    // An interruption is only printed, so the countdown goes on.
                    Thread.sleep(1*1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            m.labelInfo.setText(Dictionary.translate("data_send"));
            String wiersz = "#odpowiedzi:";
            // Reads the category-name columns 1, 3, 5 and so on of the current row; with 6
            // columns, i runs over 0 and 1. Empty cells add a bare '|', and any '|' typed in an
            // answer becomes a space so it cannot split the message. Answers Chile and nothing
            // give #odpowiedzi:Chile||.
            for(int i=0;i<=m.tm.columnNames.length/2-2;i++){
                if(m.tm.getValueAt(m.tm.runda-1,i*2+1)==null)
                {
                    wiersz+="|";
                }else
                    wiersz+= m.tm.getValueAt(m.tm.runda-1,i*2+1).toString().replace('|',' ').trim()+"|";
            }
            wyslij(wiersz);
        }
    }
}

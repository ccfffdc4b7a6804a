/*
 * Builds the game window with absolute positions: the answer table in a scroll pane, name and
 * points labels for up to four players, the round button, a chat area and a status line. nowaGra
 * starts background threads, which create a Server and a Client connecting to it when
 * ustawienia.czy_serwer is set, or only a Client otherwise. Button and chat actions send
 * #type:data messages through the Client. The Client's reader thread writes incoming state back
 * into the public fields here.
 */
package gra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Main extends JFrame implements Runnable{
    /**
     * Its text decides what a press does: ended sends the end of the round, and new_round starts
     * the next one.
     */
    public JButton btnKoniec;
    public javax.swing.JTable table;
    public javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Four slots each, indexed by player number. JPunkty holds each running total as text starting
     * at 0, which Client parses.
     */
    public JLabel[] JNick, JPunkty;
    public JLabel labelInfo;
    public TModel tm;
    public Ustawienia ustawienia;
    public JTextArea JTAkomunikator;
    private JTextField JTFkomunikator;
    private JButton JBkomunikator;
    /**
     * Set by run when czy_serwer is true.
     */
    public Server serv;
    /**
     * Set by run; on the hosting side it is set by the second thread that nowaGra starts.
     */
    private Client klient;
    
    /**
     * Creates new form Main
     */
    public Main() {
        // The language is fixed before any component reads a label.
        Dictionary.lang="PL";
        ustawienia = new Ustawienia();
        initComponents();
        this.setPreferredSize(new Dimension(800, 470));
        this.setSize(new Dimension(800, 470));
        this.setVisible(true);
        // The settings dialog opens over the already visible main window.
        NewGame ng = new NewGame(this);
        ng.setVisible(true);
    }
    

    private void initComponents() {
        
        // With a null layout, every component below is placed by setLocation and setSize.
        this.setLayout(null);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        this.setTitle(Dictionary.translate("game_name"));
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        this.setResizable(false);
        
        jScrollPane1 = new javax.swing.JScrollPane();

        tm = new TModel();
        table = new javax.swing.JTable();
        // Kept hidden until Client sets the column model from a kolumny message.
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        table.setVisible(false);
        jScrollPane1.setViewportView(table);

        jScrollPane1.setVisible(true);
        jScrollPane1.setLocation(20, 20);
        jScrollPane1.setSize(550, 360);
        this.add(jScrollPane1);
        //*LABELE
        JNick = new JLabel[4];
        // Only four slots exist, so player indexes from the server must be 0 to 3.
        JPunkty = new JLabel[4];
        //gracz1
        JNick[0] = new JLabel();
        JNick[0].setVisible(false);
        JNick[0].setLocation(600,20);
        JNick[0].setSize(110, 20);
        this.add(JNick[0]);
        JPunkty[0] = new JLabel("0");
        JPunkty[0].setVisible(false);
        JPunkty[0].setLocation(720,20);
        JPunkty[0].setSize(110, 20);
        JPunkty[0].setForeground(Color.GRAY);
        this.add(JPunkty[0]);
        //gracz2
        JNick[1] = new JLabel();
        JNick[1].setVisible(false);
        JNick[1].setLocation(600,50);
        JNick[1].setSize(110, 20);
        this.add(JNick[1]);
        JPunkty[1] = new JLabel("0");
        JPunkty[1].setVisible(false);
        JPunkty[1].setLocation(720,50);
        JPunkty[1].setSize(110, 20);
        JPunkty[1].setForeground(Color.GRAY);
        this.add(JPunkty[1]);
        //gracz3
        JNick[2] = new JLabel();
        JNick[2].setVisible(false);
        JNick[2].setLocation(600,80);
        JNick[2].setSize(110, 20);
        this.add(JNick[2]);
        JPunkty[2] = new JLabel("0");
        JPunkty[2].setVisible(false);
        JPunkty[2].setLocation(720,80);
        JPunkty[2].setSize(110, 20);
        JPunkty[2].setForeground(Color.GRAY);
        this.add(JPunkty[2]);
        //gracz4
        JNick[3] = new JLabel();
        JNick[3].setVisible(false);
        JNick[3].setLocation(600,110);
        JNick[3].setSize(110, 20);
        this.add(JNick[3]);
        JPunkty[3] = new JLabel("0");
        JPunkty[3].setVisible(false);
        JPunkty[3].setLocation(720,110);
        JPunkty[3].setSize(110, 20);
        JPunkty[3].setForeground(Color.GRAY);
        this.add(JPunkty[3]);
        //przycisk koniec rundy
        btnKoniec = new JButton(Dictionary.translate("ended"));
        btnKoniec.setVisible(true);
        btnKoniec.setLocation(600, 140);
        btnKoniec.setSize(160, 30);
        // Disabled until Client enables it at the first round.
        btnKoniec.setEnabled(false);
        this.add(btnKoniec);
        btnKoniec.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                btnKoniecActionPerformed(e);
            }
        });
        //komunikator
        JTAkomunikator = new JTextArea("");
        JTAkomunikator.setEditable(false);
        JTAkomunikator.setLineWrap(true);
        jScrollPane2 = new JScrollPane(JTAkomunikator,
                                javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScrollPane2.setVisible(true);
        jScrollPane2.setLocation(600, 200);
        jScrollPane2.setSize(161, 120);
        this.add(jScrollPane2);
        
        JTFkomunikator = new JTextField();
        JTFkomunikator.setVisible(true);
        JTFkomunikator.setLocation(600, 320);
        JTFkomunikator.setSize(115, 21);
        this.add(JTFkomunikator);
        // Pressing Enter in the field and pressing the ^ button share one handler.
        JTFkomunikator.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                JBkomunikatorActionPerformed(e);
            }
        });
        JBkomunikator = new JButton("^");
        JBkomunikator.setVisible(true);
        JBkomunikator.setLocation(715,320);
        JBkomunikator.setSize(45, 20);
        this.add(JBkomunikator);
        JBkomunikator.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                JBkomunikatorActionPerformed(e);
            }
        });
        labelInfo = new JLabel("--");
        labelInfo.setVisible(true);
        labelInfo.setLocation(20, 400);
        labelInfo.setSize(500, 20);
        labelInfo.setBackground(Color.white);
        this.add(labelInfo);
        
        // tlo6.png is loaded relative to this class. The background label is added last, so it
        // lies below every other component.
        ImageIcon tlo = new ImageIcon(Main.class.getResource("tlo6.png"));
        JLabel jl_tlo = new JLabel();
        jl_tlo.setLocation(0, 0);
        jl_tlo.setSize(800, 600);
        jl_tlo.setIcon(tlo);
        this.add(jl_tlo);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The window is built on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Main();
            }
        });
    }
    
    public void nowaGra(){
        this.setVisible(true);
        // run reads ustawienia.czy_serwer only when the thread runs, so the first thread picks
        // Server or Client from the settings as chosen.
        Thread t = new Thread(this);
        t.start();
        if(ustawienia.czy_serwer){
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            ustawienia.czy_serwer=false;
            ustawienia.ip="127.0.0.1";
            Thread t2 = new Thread(this);
            t2.start();
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            ustawienia.czy_serwer=true;
        }
    }
    
    public void run() {
        // Client's constructor blocks on the socket connect, and running it here keeps that off
        // the event thread.
        if(this.ustawienia.czy_serwer){
            serv = new Server(this);
        }else{
            klient = new Client(this);
        }
    }

    private void btnKoniecActionPerformed(ActionEvent e) {
        // Compares with freshly translated texts, so the button text must have been set under the
        // same lang.
        if(this.btnKoniec.getText().equals(Dictionary.translate("ended"))){
            this.klient.wyslij("#koniec_rundy:");
        }else if(this.btnKoniec.getText().equals(Dictionary.translate("new_round"))){
            // Needs serv to be set. The broadcast carries the value from serv.losuj, which Client
            // writes into the letter column of the new row.
            this.serv.wyslij_do_wszystkich("#nowa_runda:"+this.serv.losuj());
            btnKoniec.setText(Dictionary.translate("ended"));
        }
    }

    private void JBkomunikatorActionPerformed(java.awt.event.ActionEvent evt) {
        // Sends the field text as typed; an empty field still sends #message: with no text.
        klient.wyslij("#message:"+JTFkomunikator.getText());
        JTFkomunikator.setText("");
    }

}

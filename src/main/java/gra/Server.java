/*
 * Hosts a game by listening on a fixed port and waiting in the constructor until the configured
 * number of players have connected. It then broadcasts the row count, the chosen columns and a
 * random starting letter. Each connection gets its own object streams and a reader thread running
 * run(), which passes every incoming UTF message to interpretuj. Replies go out through wyslij_do
 * or wyslij_do_wszystkich, and every message has the form "#type:data".
 */
package gra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

public class Server implements Runnable {
	
	private ServerSocket ss;
	
	private Socket[] s;
	private ObjectOutputStream[] output;
	private ObjectInputStream[] input;
	private Main m;
	private Thread[] t;
	private int nr;
	private String[] gracze;
        /**
         * Counts reader threads started; each run() takes the next value as its player index, and
         * the broadcast loop sends only to that many players.
         */
        private int polaczonych = 0;
	
	
	public Server(Main main){
		m=main;
            
		try {
			ss=new ServerSocket(4343);
		} catch (IOException ex) {
			// The port is taken, e.g. by another game: no player can connect here.
			ex.printStackTrace();
			m.labelInfo.setText(Dictionary.translate("connection_error"));
			return;
		}
		
		s=new Socket[m.ustawienia.l_graczy];
		input=new ObjectInputStream[m.ustawienia.l_graczy];
		output=new ObjectOutputStream[m.ustawienia.l_graczy];
		t=new Thread[m.ustawienia.l_graczy];
	
		gracze=new String[m.ustawienia.l_graczy];
		
		
		//połączenia:
			nr=0;
                        // Blocks the calling thread until every player has connected; with 3
                        // players and nr at 1 the label shows 2 still missing.
                        while(nr<m.ustawienia.l_graczy){
				//serwer oczekuje na połączenie
                                
				m.labelInfo.setText(Dictionary.translate("wating_for_players")+(m.ustawienia.l_graczy-nr));
				try { s[nr] = ss.accept(); } 
				catch (IOException ex) { ex.printStackTrace(); }
				
				try { input[nr]=new ObjectInputStream(s[nr].getInputStream());} 
				catch (IOException ex) { ex.printStackTrace(); }
				
				try { output[nr]=new ObjectOutputStream(s[nr].getOutputStream());} 
				catch (IOException ex) { ex.printStackTrace(); }
				
				t[nr]=new Thread(this);
				t[nr].start();
				nr++;
			}
			
			m.labelInfo.setText(Dictionary.translate("building_panels"));
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) { ex.printStackTrace(); }
			
			
			wyslij_do_wszystkich("#wiersze:"+main.ustawienia.l_rund);
			
			// Each selected name is followed by '|' and the count comes last, e.g. two selected
			// columns give "#kolumny:" + name + "|" + name + "|" + "2".
			String msg="#kolumny:";
			
			int l_kolumn=0;
			for(int i=0; i<m.ustawienia.check.length; i++){

				if(m.ustawienia.check[i]){
					
					msg+=m.ustawienia.kolumny[i] +"|";
					l_kolumn++;
				}
			}
			
			msg+=l_kolumn;
			wyslij_do_wszystkich(msg);
			
			wyslij_do_wszystkich("#nowa_runda:"+losuj());
	}
	
	public char losuj(){
		Random r=new Random();
		// 65 is the code of 'A', so the result is an uppercase letter from A to Z.
		return (char)(65+r.nextInt(26));
	}
	
	@Override
	public void run() {
		int i;
		synchronized(this){ i = polaczonych++; }
		
		while(true){
			try {
				interpretuj(input[i].readUTF(), i);
			} catch (IOException ex) {
				// The player left or the connection broke; no further message can be read.
				ex.printStackTrace();
				return;
			}
		}
	}
        
	/**
	 * The type is the text between '#' and the first ':', and the data is everything after that
	 * ':', so "#message:hi" gives type "message" and data "hi".
	 */
	public void interpretuj(String wiadomosc, int i){
		//dzele wiadomozć na typ i dane
		String typ=wiadomosc.substring(wiadomosc.indexOf("#")+1, wiadomosc.indexOf(":"));
		String dane=wiadomosc.substring(wiadomosc.indexOf(":")+1);
		
		//nick
		if(typ.equals("nick")){ 
			// A joining player first learns the player count, then its own nick, then each earlier
			// player's nick, while each earlier player learns the new one; later players send this
			// player's nick to it when they join.
			wyslij_do("#gracze:"+m.ustawienia.l_graczy, i);
			
			gracze[i]=dane;
			wyslij_do("#nick:"+i+":"+gracze[i], i);
			for(int a=0; a<i; a++){
				wyslij_do("#nick:"+a+":"+gracze[a], i);
				wyslij_do("#nick:"+i+":"+gracze[i], a);
			}
		}
		//message
		else if(typ.equals("message")){
			wyslij_do_wszystkich("#"+typ+":"+gracze[i]+": "+dane);
		}
		//koniec_rundy
		else if(typ.equals("koniec_rundy")){
			wyslij_do_wszystkich("#odliczaj:");
		}
		//odpowiedzi
		else if(typ.equals("odpowiedzi")){
			// Answers are tagged with the sender's index before being sent to everyone.
			wyslij_do_wszystkich("#odpowiedzi:"+i+":"+dane);
                        
		}

	}

	// Reader threads broadcast at once (answers arrive together after the countdown), so one message is written at a time.
	public synchronized void wyslij_do(String wiadomosc, int i) {
	    try {
        output[i].writeUTF(wiadomosc);
                output[i].flush();
            }
        catch (IOException ex) {
	                ex.printStackTrace();
	            }
	}

	public void wyslij_do_wszystkich(String wiadomosc) {
                // Only players whose reader thread has already started receive the message.
                for (int i=0; i<polaczonych; i++)
                {
                    wyslij_do(wiadomosc, i);
                }
	}
}

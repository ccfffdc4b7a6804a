/*
 * Builds the end-of-round summary as a grid with one cell per player and category, holding the
 * answer, its points and, for the host, plus and minus buttons. Dane must run before Buduj, which
 * builds the grid and scores empty answers, or answers not starting with the round letter, as
 * zero. The host's buttons call przelicz, which broadcasts point messages through the server, and
 * punkty writes received points into a cell. mnoznik counts rejected answers per category, and
 * pozostalo counts the cells still unrated.
 */
package gra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Zestawienie extends JFrame {

	private String[] gracze;
	private String[] kolumny;
	/**
	 * Indexed [player][category], the reverse of the grid arrays, which are [category][player].
	 */
	public String[][] odpowiedzi;
	
	private JPanel[][] jp; 
	private JLabel [][] jl; 
	private JButton[][] no;
	private JButton[][] yes;
	public JTextField[][] pt;
	
	public JPanel jpanel;
	public JScrollPane js;
	
	/**
	 * Fields rather than locals, so the listeners created in Buduj can copy the current loop
	 * position.
	 */
	private int x;
	private int y;
	/**
	 * Per category, the number of answers scored zero; each accepted answer in that category earns
	 * 5 extra points for every rejected one.
	 */
	private int[] mnoznik;
	/**
	 * Cells not yet rated; when this reaches zero the end button is enabled.
	 */
	private int pozostalo;
	private Main m;
	
	private Color red=new Color(213,78,78);
	private Color green=new Color(122,175,39);

	public void Dane(String[] _gracze, String[] _kolumny, Main _m){
		gracze=_gracze;
		kolumny=_kolumny;
		m=_m;
		odpowiedzi=new String[_gracze.length][_kolumny.length];
		// For example, 3 players and 4 categories leave 12 cells to rate.
		pozostalo=_gracze.length*_kolumny.length;
	}
	
	public void Buduj(){
		
		jp=new JPanel[kolumny.length][gracze.length];
		jl=new JLabel[kolumny.length][gracze.length];
		yes=new JButton[kolumny.length][gracze.length];
		no=new JButton[kolumny.length][gracze.length];
		pt=new JTextField[kolumny.length][gracze.length];
		mnoznik=new int[kolumny.length];
		
		if(m.ustawienia.czy_serwer)
			m.btnKoniec.setText(Dictionary.translate("new_round"));
		
		for(int i=0; i<mnoznik.length; i++) mnoznik[i]=0;
		
		
		int poczatekX=120;
		int poczatekY=40;

		int nr=0;

		//tworzenie i wypełnianie Panelu

		jpanel = new JPanel(null);
		// Each player column takes 260 pixels after a 120-pixel label margin, and each category
		// row takes 60 pixels, so 2 players and 3 categories need 650 by 230.
		jpanel.setPreferredSize(new Dimension(260*gracze.length+poczatekX+10, 60*kolumny.length+poczatekY+10));
		
		JLabel[] jl_gracze=new JLabel[gracze.length];
		JLabel[] jl_kolumny=new JLabel[kolumny.length];
		


		//imiona u gory:
		for(x=0; x<gracze.length; x++){
			jl_gracze[x]=new JLabel(gracze[x]);
			jl_gracze[x].setSize(240,30);
			jl_gracze[x].setLocation(poczatekX+x*260, 0);
			jl_gracze[x].setHorizontalAlignment(SwingConstants.CENTER);
			jl_gracze[x].setVisible(true);
			jpanel.add(jl_gracze[x]);
		}
		//kolumny na lewo
		for(y=0; y<kolumny.length; y++){
			jl_kolumny[y]=new JLabel(kolumny[y]);
			jl_kolumny[y].setSize(100,50);
			jl_kolumny[y].setLocation(10, poczatekY+y*60);
			jl_kolumny[y].setVisible(true);
			jpanel.add(jl_kolumny[y]);
		}
		
		
		//przygotowywanie przycisków do estetyki
		ImageIcon plus=new ImageIcon(Zestawienie.class.getResource("plus.png"));
		ImageIcon minus=new ImageIcon(Zestawienie.class.getResource("minus.png"));

		//pola głowne
		for(x=0; x<gracze.length; x++){
			for(y=0; y<kolumny.length; y++){

				jp[y][x]=new JPanel(null);
				jp[y][x].setSize(240,50);
				jp[y][x].setLocation(poczatekX+x*260, poczatekY+y*60);
				jp[y][x].setBackground(Color.white);

				jpanel.add(jp[y][x]);

				//odpowiedzi
				jl[y][x] = new JLabel(odpowiedzi[x][y]);
				jl[y][x].setSize(180, 30);
				jl[y][x].setLocation(10, 10);
				jl[y][x].setVisible(true);
				jp[y][x].add(jl[y][x]);
				
				//punkty
				pt[y][x]=new JTextField();
				pt[y][x].setSize(50, 50);
				pt[y][x].setLocation(190, 0);
				pt[y][x].setText("--");
				pt[y][x].setVisible(true);
				pt[y][x].setEditable(false);
				pt[y][x].setHorizontalAlignment(SwingConstants.CENTER);
				
				jp[y][x].add(pt[y][x]);
				
				
				//przyciski + -

				//jesli pole odpowiedzi puste lub odpowiedź nie zaczyna się od litery rundy
				if(odpowiedzi[x][y].length()==0 || !odpowiedzi[x][y].substring(0, 1).equalsIgnoreCase(m.tm.getValueAt(m.tm.runda-1, 0).toString())){
					pt[y][x].setText("0");
					jp[y][x].setBackground(red);
					mnoznik[y]++;
					pozostalo--;

					// The button is also enabled here, in case the last unrated cells are all
					// rejected automatically.
					if(pozostalo==0 && m.ustawienia.czy_serwer)
						m.btnKoniec.setEnabled(true);

				}
				else
					//jesli odpowiedzi są
					if(m.ustawienia.czy_serwer){

						//przycisk dodaj
						yes[y][x]=new JButton();
						yes[y][x].setSize(25,25);
						yes[y][x].setLocation(165, 0);
                                                                                             
                                                yes[y][x].setIcon(plus);
                                                
						yes[y][x].setVisible(true);
						jp[y][x].add(yes[y][x]);

						yes[y][x].addActionListener(new ActionListener(){
							// These copy the loop fields when the listener is created; reading x
							// and y inside the handler would give their values after the loops
							// have finished.
							int x1=x; int y1=y;
							public void actionPerformed(ActionEvent e) {
								przelicz(y1, x1, true);
							}});


						//przycisk odejmij
						no[y][x]=new JButton();
						no[y][x].setSize(25,25);
						no[y][x].setLocation(165, 25);
                                                no[y][x].setIcon(minus);
						no[y][x].setVisible(true);
						jp[y][x].add(no[y][x]);

						no[y][x].addActionListener(new ActionListener(){
							int x1=x; int y1=y;
							public void actionPerformed(ActionEvent e) {
								przelicz(y1, x1, false);
							}});

					}
			}
		}
		
		m.labelInfo.setText(Dictionary.translate("end_round")+m.tm.runda);

	}
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new Zestawienie().setVisible(true);
			}
		});
	}
	
	//ustawianie punktów i koloru pola
	void punkty(int id, int gracz, String punkty) {
		pt[id][gracz].setText(punkty);
		if(Integer.parseInt(punkty)==0) jp[id][gracz].setBackground(red);
		else jp[id][gracz].setBackground(green);
		
		
	}
	void przelicz(int id, int gracz, boolean dodaj) {
		
		// pole jeszcze nieocenione
		if(pt[id][gracz].getText().equals("--")){
			//DODAJ
			if(dodaj){

			// Counts the players in this category whose answer matches, ignoring case, including
			// this player; a shared answer gets 5 base points and a unique one 10, so a unique
			// answer with one rejection in the category scores 10+5=15.
			int licznik=0;
                        
			for(int i=0; i<gracze.length; i++){
				if(jl[id][gracz].getText().equalsIgnoreCase(jl[id][i].getText())){
                                    licznik++;
                                                                }
			}
			if(licznik>1)
                            // dodajemy 5
                            m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+gracz+":"+(5+5*mnoznik[id]));
			else
                            // dodajemy 10
                            m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+gracz+":"+(10+5*mnoznik[id]));

			}
			else{//ODEJMIJ
				
				//zwiekszenie mnoznika
				mnoznik[id]++;
				
				for(int i=0; i<gracze.length; i++){
					if(!pt[id][i].getText().equals("--") && Integer.parseInt(pt[id][i].getText())>0)
						
						m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+i+":"+(Integer.parseInt(pt[id][i].getText())+5) );
				}
				// Sent after the loop: the host's own client rewrites this cell when the 0 arrives.
				m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+gracz+":"+0);
				
			}
			// Only first ratings reduce pozostalo; changing a rating later leaves the count alone.
			pozostalo--;
			m.labelInfo.setText(Dictionary.translate("left_invaluable")+pozostalo);
			if(pozostalo==0) m.btnKoniec.setEnabled(true);
		}

		//raz na minus raz na plus
		else if(	(jp[id][gracz].getBackground()==red && dodaj) ||
				(jp[id][gracz].getBackground()==green && !dodaj)){

			//zmiana z minusa na plus
			if(dodaj){

				// Undoes a rejection: the bonus drops one step and the other accepted answers lose
				// 5. The cell is reset to "--" so the loop below skips it, and it is then scored
				// as on a first rating.
				mnoznik[id]--;
				pt[id][gracz].setText("--");

				for(int i=0; i<gracze.length; i++){
					if(!pt[id][i].getText().equals("--") && Integer.parseInt(pt[id][i].getText())>0)

						m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+i+":"+(Integer.parseInt(pt[id][i].getText())-5) );
				}

				int licznik=0;
				for(int i=0; i<gracze.length; i++){
					if(jl[id][gracz].getText().equalsIgnoreCase(jl[id][i].getText())){licznik++;}
				}
				if(licznik>1){
				// dodajemy 5
					m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+gracz+":"+(5+5*mnoznik[id]));
				}
				else{
				// dodajemy 10
					m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+gracz+":"+(10+5*mnoznik[id]));
				}

			}
			//zmiana z plusa na minus
			else{
				// Reset to "--" first so the loop below skips this cell while the other accepted
				// answers each gain 5.
				pt[id][gracz].setText("--");
				
			//zwiekszenie mnoznika
				mnoznik[id]++;
				
				for(int i=0; i<gracze.length; i++){
					if(!pt[id][i].getText().equals("--") && Integer.parseInt(pt[id][i].getText())>0)
						
						m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+i+":"+(Integer.parseInt(pt[id][i].getText())+5) );
				}
				m.serv.wyslij_do_wszystkich("#punkty:"+id+":"+gracz+":"+0);
			}
			
		}
	}
}

/*
 * A small window lets the user choose to host or join a game, then collects the settings for that
 * role and hands them to Main. Clicking the server or client button hides both choice buttons,
 * enlarges the frame and adds that role's controls to the same absolutely positioned layout. It
 * also records the role in m.ustawienia.czy_serwer. The confirm button copies the controls' values
 * into m.ustawienia, calls m.nowaGra() and disposes the window, so the settings are complete
 * before the game starts.
 */
package gra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class NewGame extends JFrame{

	/**
	 * Owner whose ustawienia object receives every value this window collects and whose nowaGra
	 * starts the game.
	 */
	private Main m;

	private JButton btn_server;
	private JButton btn_klient;
	private JTextField ip_serv;
	private JTextField nick;
	private JButton btn_connect;

	/**
	 * Created only in the server branch, so they stay null for a client;
	 * btn_connectActionPerformed reads them only when czy_serwer is true.
	 */
	private JSpinner l_graczy;
	private JSpinner l_rund;

	/**
	 * One box per entry of m.ustawienia.kolumny, in the same index order, so the box at position k
	 * sets check[k].
	 */
	private JCheckBox  check1;
	private JCheckBox  check2;
	private JCheckBox  check3;

	private JCheckBox  check4;
	private JCheckBox  check5;
	private JCheckBox  check6;

	private JCheckBox  check7;
	private JCheckBox  check8;
	private JCheckBox  check9;

	//konstruktor
	public NewGame(Main main) {
		m=main;
		initComponents();
	}

	//tworzenie cooponentów
	private void initComponents(){
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setName(Dictionary.translate("new_game"));
		setTitle(Dictionary.translate("new_game"));
		// With a null layout every component below needs explicit setLocation and setSize, or it
		// is not shown.
		setLayout(null);
		// Only tall enough for the two role buttons; each handler enlarges the frame to fit the
		// controls it adds.
		setSize(360, 100);
		setResizable(false);
		setAlwaysOnTop(true);

		//tworzenie przycisków rozpoczęcie gry
		btn_server=new JButton(Dictionary.translate("server"));
		btn_server.setLocation(20, 20);
		btn_server.setSize(140, 30);
		add(btn_server);

		btn_server.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btn_serverActionPerformed(e);
			}
		});

		btn_klient=new JButton(Dictionary.translate("client"));
		btn_klient.setLocation(190, 20);
		btn_klient.setSize(140, 30);
		add(btn_klient);

		btn_klient.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btn_klientActionPerformed(e);
			}
		});
	}

	//wcisnienięcie przycisku btn_server
	private void btn_serverActionPerformed(ActionEvent e) {
		// Hiding both buttons stops the user from picking the other role afterwards, which would
		// add a second set of controls on top of these.
		btn_server.setVisible(false);
		btn_klient.setVisible(false);

		setSize(330, 300);
		JLabel Lg=new JLabel(Dictionary.translate("player_number"));
		Lg.setLocation(20, 20);
		Lg.setSize(140, 20);
		Lg.setVisible(true);
		add(Lg);

		// Player count starts at 2 and can be 2 to 4 in steps of 1; Server sizes its socket and
		// stream arrays from this value.
		l_graczy=new JSpinner(new SpinnerNumberModel(2,2, 4, 1));
		l_graczy.setLocation(250, 20);
		l_graczy.setSize(40, 20);
		l_graczy.setVisible(true);
		add(l_graczy);

		JLabel lr=new JLabel(Dictionary.translate("round_number"));
		lr.setLocation(20, 50);
		lr.setSize(140, 20);
		lr.setVisible(true);
		add(lr);

		// Rounds from 1 to 20, default 1; Server sends this value in its "#wiersze:" message.
		l_rund=new JSpinner(new SpinnerNumberModel(1, 1, 20, 1));
		l_rund.setLocation(250, 50);
		l_rund.setSize(40, 20);
		l_rund.setVisible(true);
		add(l_rund);

		JLabel Lnick=new JLabel(Dictionary.translate("nick"));
		Lnick.setLocation(20, 80);
		Lnick.setSize(100, 20);
		Lnick.setVisible(true);
		add(Lnick);

		nick=new JTextField();
		nick.setLocation(130, 80);
		nick.setSize(160, 20);
		nick.setVisible(true);
		add(nick);

		JLabel pola=new JLabel(Dictionary.translate("fields"));
		pola.setLocation(20, 110);
		pola.setSize(50, 20);
		pola.setVisible(true);
		add(pola);

		// Box labels are the translated category names; kolumny needs at least nine entries or
		// this throws.
		check1=new JCheckBox(m.ustawienia.kolumny[0]);
		check1.setLocation(20, 140);
		check1.setSize(100, 20);
		check1.setVisible(true);
		add(check1);

		check2=new JCheckBox(m.ustawienia.kolumny[1]);
		check2.setLocation(120, 140);
		check2.setSize(100, 20);
		check2.setVisible(true);
		add(check2);

		check3=new JCheckBox(m.ustawienia.kolumny[2]);
		check3.setLocation(220, 140);
		check3.setSize(100, 20);
		check3.setVisible(true);
		add(check3);

		check4=new JCheckBox(m.ustawienia.kolumny[3]);
		check4.setLocation(20, 170);
		check4.setSize(100, 20);
		check4.setVisible(true);
		add(check4);

		check5=new JCheckBox(m.ustawienia.kolumny[4]);
		check5.setLocation(120, 170);
		check5.setSize(100, 20);
		check5.setVisible(true);
		add(check5);

		check6=new JCheckBox(m.ustawienia.kolumny[5]);
		check6.setLocation(220, 170);
		check6.setSize(100, 20);
		check6.setVisible(true);
		add(check6);

		check7=new JCheckBox(m.ustawienia.kolumny[6]);
		check7.setLocation(20, 200);
		check7.setSize(100, 20);
		check7.setVisible(true);
		add(check7);

		check8=new JCheckBox(m.ustawienia.kolumny[7]);
		check8.setLocation(120, 200);
		check8.setSize(100, 20);
		check8.setVisible(true);
		add(check8);

		check9=new JCheckBox(m.ustawienia.kolumny[8]);
		check9.setLocation(220, 200);
		check9.setSize(100, 20);
		check9.setVisible(true);
		add(check9);

		btn_connect=new JButton(Dictionary.translate("set"));
		btn_connect.setLocation(210, 230);
		btn_connect.setSize(80, 20);
		btn_connect.setVisible(true);
		add(btn_connect);

		btn_connect.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btn_connectActionPerformed(e);
			}
		});
		// The role flag is set when the form appears, before confirming, and decides which fields
		// btn_connectActionPerformed reads.
		m.ustawienia.czy_serwer=true;
	}

	//wcisnienięcie przycisku btn_klient
	private void btn_klientActionPerformed(ActionEvent e) {
		btn_server.setVisible(false);
		btn_klient.setVisible(false);
		setSize(330, 150);

		JLabel Lip=new JLabel(Dictionary.translate("ip_serv"));
		Lip.setLocation(20, 20);
		Lip.setSize(100, 20);
		Lip.setVisible(true);
		add(Lip);

		ip_serv=new JTextField();
		ip_serv.setLocation(130, 20);
		ip_serv.setSize(160, 20);
		ip_serv.setVisible(true);
		add(ip_serv);

		JLabel Lnick=new JLabel(Dictionary.translate("nick"));
		Lnick.setLocation(20, 50);
		Lnick.setSize(100, 20);
		Lnick.setVisible(true);
		add(Lnick);

		nick=new JTextField();
		nick.setLocation(130, 50);
		nick.setSize(160, 20);
		nick.setVisible(true);
		add(nick);

		btn_connect=new JButton(Dictionary.translate("join"));
		btn_connect.setLocation(210, 80);
		btn_connect.setSize(80, 20);
		btn_connect.setVisible(true);
		add(btn_connect);

		btn_connect.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btn_connectActionPerformed(e);
			}
		});
		// Client role: only the address and nick are read on confirm.
		m.ustawienia.czy_serwer=false;

	}

	//wcisnienięcie przycisku btn_connect pobranie danych z okna
	private void btn_connectActionPerformed(ActionEvent e) {
		// Every '|' in the typed nick becomes a space; Server also uses '|' to separate names
		// inside one message.
		m.ustawienia.nick=nick.getText().replace('|',' ');

		//jeśli był seewer
		if(m.ustawienia.czy_serwer){
			// JSpinner returns its value as an Object; casting to Number and taking intValue gives
			// an int within the model's range, e.g. 3 players.
			m.ustawienia.l_graczy = ((Number) l_graczy.getValue()).intValue();
			m.ustawienia.l_rund = ((Number) l_rund.getValue()).intValue();
			m.ustawienia.nick=nick.getText().replace('|',' ');
			// Flags follow the order of the checkboxes, which follows kolumny, so Server can pair
			// check[i] with kolumny[i].
			m.ustawienia.check[0] =check1.isSelected();
			m.ustawienia.check[1] =check2.isSelected();
			m.ustawienia.check[2] =check3.isSelected();
			m.ustawienia.check[3] =check4.isSelected();
			m.ustawienia.check[4] =check5.isSelected();
			m.ustawienia.check[5] =check6.isSelected();
			m.ustawienia.check[6] =check7.isSelected();
			m.ustawienia.check[7] =check8.isSelected();
			m.ustawienia.check[8] =check9.isSelected();
		}
		else{
			// The address is stored exactly as typed; no format check is done here.
			m.ustawienia.ip=ip_serv.getText();
		}

		// nowaGra runs only after all settings are stored, and the window closes after that call
		// returns.
		m.nowaGra();
		dispose();
	}
}

/*
 * Holds the settings shared by the new-game window, server and game: role, nick, address, player
 * and round counts, and nine category names, where check[i] selects kolumny[i].
 */
package gra;

public class Ustawienia {
	
	String nick;
	
	boolean czy_serwer;
	String ip;
	int l_graczy;
	int l_rund;
	boolean[]check=new boolean[9];

	String kolumny[]=new String[9];
	
	public Ustawienia(){
		
		kolumny[0]=(Dictionary.translate("country"));
		kolumny[1]=(Dictionary.translate("city"));
		kolumny[2]=(Dictionary.translate("thing"));
		kolumny[3]=(Dictionary.translate("occupation"));
		kolumny[4]=(Dictionary.translate("first_name"));
		kolumny[5]=(Dictionary.translate("car"));
		kolumny[6]=(Dictionary.translate("animal"));
		kolumny[7]=(Dictionary.translate("plant"));
		kolumny[8]=(Dictionary.translate("distro"));
	}

}

/*
 * Maps a fixed set of text keys to interface strings in Polish or English, chosen by the static
 * lang field. Each key is tested in turn with equals. The Polish text is returned only when lang
 * is exactly PL, and any other value of lang gives the English text. Window labels and status
 * texts in the game are looked up here, so keys must be spelled exactly as the callers use them.
 */
package gra;

public class Dictionary {
    /**
     * Global and mutable: Main sets it to PL in its constructor, and a change affects every later
     * call, including the texts Main compares the button label against.
     */
    public static String lang = "PL";
    
    /**
     * The lookup is a linear chain of comparisons. A null word throws NullPointerException, and so
     * does a null lang for any known key.
     */
    public static String translate(String word){
        // game_name is the main window title.
        if(word.equals("game_name")){
            if(lang.equals("PL")){
                return "Państwa, miasta";
            }else
                return "Categories game";
        }else
        if(word.equals("ended")){
            if(lang.equals("PL")){
                return "Skończyłem";
            }else
                return "Finished";
        }else
        if(word.equals("new_round")){
            if(lang.equals("PL")){
                return "Nowa runda";
            }else
                return "New round";
        }else
        if(word.equals("end_round")){
            if(lang.equals("PL")){
                return "Koniec rundy ";
            }else
                return "End round ";
        }else
        if(word.equals("new_game")){
            if(lang.equals("PL")){
                return "Nowa gra";
            }else
                return "New game";
        }else
        if(word.equals("end_game")){
            if(lang.equals("PL")){
                return "Koniec gry";
            }else
                return "End game";
        }else
        if(word.equals("country")){
            if(lang.equals("PL")){
                return "Państwo";
            }else
                return "Country";
        }else
        if(word.equals("city")){
            if(lang.equals("PL")){
                return "Miasto";
            }else
                return "City";
        }else
        if(word.equals("thing")){
            if(lang.equals("PL")){
                return "Rzecz";
            }else
                return "Thing";
        }else
        if(word.equals("occupation")){
            if(lang.equals("PL")){
                return "Zawód";
            }else
                return "Occupation";
        }else
        if(word.equals("first_name")){
            if(lang.equals("PL")){
                return "Imię";
            }else
                return "Name";
        }else
        if(word.equals("car")){
            if(lang.equals("PL")){
                return "Auto";
            }else
                return "Car";
        }else
        if(word.equals("animal")){
            if(lang.equals("PL")){
                return "Zwierzę";
            }else
                return "Animal";
        }else
        if(word.equals("plant")){
            if(lang.equals("PL")){
                return "Roślina";
            }else
                return "Plant";
        }else
        if(word.equals("distro")){
            if(lang.equals("PL")){
                return "Distro";
            }else
                return "Distro";
        }else
        if(word.equals("server")){
            if(lang.equals("PL")){
                return "Serwer";
            }else
                return "Server";
        }else
        if(word.equals("client")){
            if(lang.equals("PL")){
                return "Klient";
            }else
                return "Client";
        }else
        if(word.equals("player_number")){
            if(lang.equals("PL")){
                return "Liczba graczy:";
            }else
                return "Number of players:";
        }else
        if(word.equals("round_number")){
            if(lang.equals("PL")){
                return "Liczba rund:";
            }else
                return "Number of rounds:";
        }else
        if(word.equals("nick")){
            if(lang.equals("PL")){
                return "Nick:";
            }else
                return "Nick:";
        }else
        if(word.equals("fields")){
            if(lang.equals("PL")){
                return "Pola:";
            }else
                return "Fields:";
        }else
        if(word.equals("set")){
            if(lang.equals("PL")){
                return "Ustaw";
            }else
                return "Set";
        }else
        if(word.equals("ip_serv")){
            if(lang.equals("PL")){
                return "IP serwera:";
            }else
                return "Server IP:";
        }else
        if(word.equals("join")){
            if(lang.equals("PL")){
                return "Połącz";
            }else
                return "Join";
        }else
        if(word.equals("letter")){
            if(lang.equals("PL")){
                return "Litera";
            }else
                return "Letter";
        }else
        if(word.equals("result")){
            if(lang.equals("PL")){
                return "Wynik";
            }else
                return "Result";
        }else
        if(word.equals("pt")){
            if(lang.equals("PL")){
                return "pt";
            }else
                return "pt";
        }else
        if(word.equals("tie")){
            if(lang.equals("PL")){
                return "Remis :/";
            }else
                return "Tie :/";
        }else
        if(word.equals("round_")){
            if(lang.equals("PL")){
                return "Runda ";
            }else
                return "Round ";
        }else
        if(word.equals("_started")){
            if(lang.equals("PL")){
                return " rozpoczęta";
            }else
                return " started";
        }else
        if(word.equals("countdown")){
            if(lang.equals("PL")){
                return "Odliczanie";
            }else
                return "Countdown";
        }else
        if(word.equals("time_to_end_round")){
            if(lang.equals("PL")){
                return "Do zakończenia rundy pozostało: ";
            }
            else
                return "Until the end of the round left: ";
        }else
        if(word.equals("data_send")){
            if(lang.equals("PL")){
                return "Przesyłanie danych";
            }
            else
                return "Data send";
        }else
        if(word.equals("wating_for_players")){
            if(lang.equals("PL")){
                return "Oczekiwanie na graczy. Pozostało: ";
            }
            else
                return "Waiting for players. Left: ";
        }else
        if(word.equals("building_panels")){
            if(lang.equals("PL")){
                return "Budowanie plansz";
            }
            else
                return "Building panels";
        }else
        if(word.equals("end")){
            if(lang.equals("PL")){
                return "Koniec";
            }
            else
                return "End";
        }else
        if(word.equals("end_img_path")){
            if(lang.equals("PL")){
                return "winPL.png";
            }
            else
                return "winEN.png";
        }else
        if(word.equals("left_invaluable")){
            if(lang.equals("PL")){
                return "Pozostało nieocenionych: ";
            }
            else
                return "Left invaluable: ";
        }else
        if(word.equals("connection_error")){
            if(lang.equals("PL")){
                return "Błąd połączenia";
            }
            else
                return "Connection error";
        }
        else
            return "???";
    }
}

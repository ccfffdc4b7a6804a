/*
 * Shows a fixed-size, always-on-top window with a language-specific image, and the given name (the
 * winner or the tie text) drawn over it in large dark red letters. Closing it disposes only this
 * window.
 */
package gra;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class EndGame extends JFrame{
    public EndGame(String nazwa) {
        initComponents(nazwa);
    }
    private void initComponents(String nazwa) {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName(Dictionary.translate("end"));
        setTitle(Dictionary.translate("end"));
        setLayout(null);
        setSize(500, 380);
        setResizable(false);
        setAlwaysOnTop(true);
         ImageIcon winner = new ImageIcon(EndGame.class.getResource(Dictionary.translate("end_img_path")));
        JLabel jl = new JLabel();
        jl.setLocation(0, 0);
        jl.setSize(500, 350);
        jl.setIcon(winner);
        JLabel jl2 = new JLabel();
        jl2.setText(nazwa);
        jl2.setLocation(230,160);
        jl2.setSize(200,50);
        jl2.setFont(new java.awt.Font("Dialog", 1, 41));
        jl2.setForeground(new Color(150,32,32));
        // The name label is added before the image label, so it sits above it in z-order and stays
        // visible.
        add(jl2);
        add(jl);
    }
}

/*
 * Paints a 16 by 20 pixel icon in the Metal look and feel's disabled-control colour: a rectangular
 * outline whose top-right corner is cut by a diagonal, over the component's background.
 * getIconHeight adds additionalHeight to height, so the painted area is taller than it is wide.
 */
package org.zalmerix.javaclientutilities.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Icone construite de toutes pieces pour rendre compte des entites 
 * du dictionnaire.
 * @see javax.swing.ImageIcon
 */

public class DisabledLeafIcon implements Icon {
    int width = 16;
    int height = 16;
    int additionalHeight = 4;
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int iconWidth = width;
        int iconHeight = getIconHeight();
        // With the defaults, deltaWidth is 15 and deltaHeight is 17, so the outline spans x 2 to
        // 14 and y 2 to 17.
        int deltaWidth = width - 1;
        int deltaHeight = height + 1;

        // fond 
        g.translate(x, y);
        g.setColor(c.getBackground());
        g.fillRect(0, 0, iconWidth, iconHeight);
        
        g.setColor(MetalLookAndFeel.getControlDisabled());
        
        // CADRE
        g.drawLine(2, 2, 2, deltaHeight);                                               // vertical gauche (x 2)
        g.drawLine(2, 2, deltaWidth - 4, 2);                                               // horizontal haut (y 2)
        g.drawLine(2, deltaHeight, deltaWidth - 1, deltaHeight);                          // horizontal bas (y Height+1)
        g.drawLine(deltaWidth - 1, 8, deltaWidth - 1, deltaHeight);                       // vertical droite (x Width-2)
        
        // FEUILLE
        g.drawLine(deltaWidth - 6, 4, deltaWidth - 2, 8);
        g.drawLine(deltaWidth - 5, 3, deltaWidth - 4, 3);
        g.drawLine(deltaWidth - 3, 4, deltaWidth - 3, 5);
        g.drawLine(deltaWidth - 2, 6, deltaWidth - 2, 7);        
        // Reversing the translation leaves the caller's Graphics origin as it was found.
        g.translate(-x, -y);
    }
    public int getIconWidth() {
        return width;
    }
    public int getIconHeight() {
        return height + additionalHeight;
    }            
}

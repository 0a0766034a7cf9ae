/*
 * Checks that the disabled leaf icon is 16 by 20 and paints relative to the x, y it is given,
 * probing image pixels for the Metal disabled-control colour of its outline or the white
 * background.
 */
package org.zalmerix.javaclientutilities.icon;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class DisabledLeafIconTest {

	@Test
	public void paintsA16x20Leaf() {
		DisabledLeafIcon icon = new DisabledLeafIcon();
		assertEquals(16, icon.getIconWidth());
		assertEquals(20, icon.getIconHeight());
		BufferedImage image = new BufferedImage(21, 23, BufferedImage.TYPE_INT_RGB);
		JLabel label = new JLabel();
		label.setBackground(Color.WHITE);
		Graphics g = image.getGraphics();
		// With offset (5, 3), image pixel (7, 20) is icon point (2, 17), (18, 11) is (13, 8) and
		// (18, 5) is (13, 2).
		icon.paintIcon(label, g, 5, 3);	// painted at x, y
		g.dispose();
		int line = MetalLookAndFeel.getControlDisabled().getRGB() & 0xFFFFFF;
		assertEquals(0xFFFFFF, image.getRGB(5, 22) & 0xFFFFFF);	// background
		assertEquals(line, image.getRGB(7, 20) & 0xFFFFFF);		// frame corner
		assertEquals(line, image.getRGB(18, 11) & 0xFFFFFF);		// fold
		assertEquals(0xFFFFFF, image.getRGB(18, 5) & 0xFFFFFF);	// open corner
	}
}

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
		BufferedImage image = new BufferedImage(16, 20, BufferedImage.TYPE_INT_RGB);
		JLabel label = new JLabel();
		label.setBackground(Color.WHITE);
		Graphics g = image.getGraphics();
		icon.paintIcon(label, g, 0, 0);
		g.dispose();
		int line = MetalLookAndFeel.getControlDisabled().getRGB() & 0xFFFFFF;
		assertEquals(0xFFFFFF, image.getRGB(0, 19) & 0xFFFFFF);	// background
		assertEquals(line, image.getRGB(2, 17) & 0xFFFFFF);		// frame corner
		assertEquals(line, image.getRGB(13, 8) & 0xFFFFFF);		// fold
		assertEquals(0xFFFFFF, image.getRGB(13, 2) & 0xFFFFFF);	// open corner
	}
}

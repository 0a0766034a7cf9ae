/*
 * Checks where LocationUtilities places a 400 by 300 frame for position codes 0 to 8 against the
 * screen bounds, then the point it computes for a popup under a button, left-aligned or
 * right-aligned.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JWindow;

import org.junit.Test;

public class LocationUtilitiesTest {

	@Test
	public void placesAtNinePositionsAndUnderAComponent() throws Exception {
		JFrame frame = new JFrame();
		frame.setSize(400, 300);
		Rectangle screen = frame.getGraphicsConfiguration().getBounds();
		// Left is 0, middle is half the screen width less half the frame width, right is the
		// screen width less 400; a 1920-wide screen gives m = 760 and r = 1520.
		int l = 0, m = screen.width / 2 - 200, r = screen.width - 400;
		int t = 0, c = screen.height / 2 - 150, b = screen.height - 300;
		// Entry i holds the expected {x, y} for position code i.
		int[][] expected = { { m, t }, { m, b }, { r, c }, { l, c }, { r, t }, { l, t }, { r, b }, { l, b }, { m, c } };
		for (int i = 0; i < expected.length; i++) {
			LocationUtilities.setLocation(frame, i);
			assertEquals("position " + i, new Point(expected[i][0], expected[i][1]), frame.getLocation());
		}

		JButton button = new JButton("Rechercher");
		frame.getContentPane().add(button, java.awt.BorderLayout.NORTH);
		// The frame must be showing before getLocationOnScreen, which throws for a component not
		// on screen.
		frame.setVisible(true);
		JWindow popup = new JWindow();
		popup.setSize(80, 50);
		// The default point is the button's bottom-left corner; LOCATION_RIGHT_ALIGN shifts it so
		// the 80-wide popup's right edge lines up with the button's.
		Point p = button.getLocationOnScreen();
		p.translate(0, button.getHeight());
		assertEquals(p, LocationUtilities.getLocationUnderThisComponent(popup, button));
		p.translate(button.getWidth() - 80, 0);
		assertEquals(p, LocationUtilities.getLocationUnderThisComponent(popup, button, LocationUtilities.LOCATION_RIGHT_ALIGN));
		frame.dispose();
	}
}

package org.zalmerix.javaclientutilities.eointerface;

import java.awt.Component;
import java.awt.Point;

/**
 * Classe utilitaire permettant de placer un composant (généralement une fenêtre)
 * suivant certaines contraintes de placement : au milieu de l'écran, en haut à gauche..
 */

public class LocationUtilities {
	
  /** Utilisé pour placer la fenêtre au milieu du bord nord de la résolution */
  public static final int LOCATION_NORTH = 0;
  /** Utilisé pour placer la fenêtre au milieu du bord sud de la résolution */
  public static final int LOCATION_SOUTH = 1;
  /** Utilisé pour placer la fenêtre au milieu du bord est de la résolution */
  public static final int LOCATION_EAST  = 2;
  /** Utilisé pour placer la fenêtre au milieu du bord ouest de la résolution */
  public static final int LOCATION_WEST  = 3;
  /** Utilisé pour placer la fenêtre en haut à droite de la résolution */
  public static final int LOCATION_NORTH_EAST  = 4;
  /** Utilisé pour placer la fenêtre en haut à gauche de la résolution */
  public static final int LOCATION_NORTH_WEST  = 5;
  /** Utilisé pour placer la fenêtre en bas à droite de la résolution */
  public static final int LOCATION_SOUTH_EAST  = 6;
  /** Utilisé pour placer la fenêtre en bas à gauche de la résolution */
  public static final int LOCATION_SOUTH_WEST  = 7;
  /** Utilisé pour placer la fenêtre au centre de la résolution */
  public static final int LOCATION_MIDDLE  = 8;
  
  /** Utilisé pour aligner à gauche par rapport à un composant */
  public static final int LOCATION_LEFT_ALIGN  = 0;
  /** Utilisé pour aligner à droite par rapport à un composant */
  public static final int LOCATION_RIGHT_ALIGN  = 1;

  /**
   * Pour placer une fenêtre suivant une certaine constante de localisation (LOCATION_*)
   * @param component
   * @param location
   */
  public static void setLocation(Component component, int location) {
	  Point p = computeLocation(component, location);
	  component.setLocation(p);
  }

   /**
    * Renvoie un point pour placer une fenêtre suivant une certaine constante de localisation (LOCATION_*)
   * @param component
   * @param location
   */
  public static Point computeLocation(Component component, int location) {
	  // Screen size comes from the component's graphics configuration; only its width and height
	  // are used.
	  int w = (int)component.getGraphicsConfiguration().getBounds().getWidth();  
	  int h = (int)component.getGraphicsConfiguration().getBounds().getHeight();  
	  // Example: screen 1280x800, window 400x300 gives xMiddle 440, yMiddle 250, xRight 880,
	  // yBottom 500. Each half is truncated separately, so odd sizes can shift by one pixel.
	  int xMiddle = w/2 - (int)component.getSize().getWidth()/2;
	  int yMiddle = h/2 - (int)component.getSize().getHeight()/2; 
	  int xRight = w-(int)component.getSize().getWidth();
	  int yBottom = h-(int)component.getSize().getHeight();  

	  int x,y;
	  
	  switch (location) { 
		  case LOCATION_NORTH:
			  x=xMiddle; y=0; 
			  break;
		  case LOCATION_SOUTH:
			  x=xMiddle; y=yBottom; 
			  break;
		  case LOCATION_EAST:
			  x=xRight; y=yMiddle; 
			  break;
		  case LOCATION_WEST:
			  x=0; y=yMiddle; 
			  break;
		  case LOCATION_NORTH_EAST : 
			  x=xRight; y=0; 
			  break;
		  case LOCATION_NORTH_WEST : 
			  x=0; y=0; 
			  break;
		  case LOCATION_SOUTH_EAST : 
			  x=xRight; y=yBottom; 
			  break;
		  case LOCATION_SOUTH_WEST : 
			  x=0; y=yBottom; 
			  break;
		  case LOCATION_MIDDLE : 
			  x=xMiddle; y=yMiddle; 
			  break;
		  // Any unknown constant centres the component, the same as LOCATION_MIDDLE.
		  default:
			  x=xMiddle; y=yMiddle;
	  }
	  return new Point(x,y);
  }

  /**
   * Places componentToLocate just below otherComponent. The alignment constants reuse the values 0
   * and 1, so LOCATION_NORTH and LOCATION_SOUTH would be read as left and right here. Any other
   * value returns the other component's top-left corner unchanged.
   */
  public static Point getLocationUnderThisComponent(Component componentToLocate, Component otherComponent, int locationConstraint) {
	  // getLocationOnScreen requires otherComponent to be showing on screen.
	  Point location = otherComponent.getLocationOnScreen(); 
	  if (locationConstraint == LOCATION_LEFT_ALIGN) {
		  location.translate(0,otherComponent.getHeight());
	  } else if (locationConstraint == LOCATION_RIGHT_ALIGN) {
		  // Right edges line up. Example: other at x=100 with width 200, located width 80, gives
		  // x=220 and y equal to other's bottom.
		  location.translate(otherComponent.getWidth() - componentToLocate.getWidth(),otherComponent.getHeight());
	  }
	  return location;
  }
  
  public static Point getLocationUnderThisComponent(Component componentToLocate, Component otherComponent) {
	  // Left alignment is the default.
	  return getLocationUnderThisComponent(componentToLocate, otherComponent, LOCATION_LEFT_ALIGN);
  }
  
}

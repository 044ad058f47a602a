/*
 * Keeps a static palette of twelve AndEngine colours that GameSettings picks from by saved index.
 * Initialize must run before anything reads the list, because it starts empty and
 * GameSettings.getColor divides by its size.
 */
package com.garsalio.rushdrive;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

public class AllColors {
	private static List<Color> colors = new ArrayList<Color>();
	
	/**
	 * Appends rather than replaces, so a second call leaves twenty-four entries, with the first
	 * twelve repeated.
	 */
	public static void Initialize(){
		colors.add(new Color(0.90f, 0.90f, 0.90f)); //White
		colors.add(new Color(0.50f, 0.50f, 0.50f)); //Gray
		colors.add(new Color(0.70f, 0.10f, 0.10f)); //Red
		colors.add(new Color(0.10f, 0.40f, 0.80f)); //Blue
		colors.add(new Color(0.90f, 0.90f, 0.00f)); //Yellow
		colors.add(new Color(1.00f, 0.40f, 0.00f)); //Orange
		colors.add(new Color(0.00f, 0.70f, 0.10f)); //Green
		colors.add(new Color(0.90f, 0.00f, 0.50f)); //Pink
		colors.add(new Color(0.00f, 0.80f, 0.80f)); //Sky Blue
		colors.add(new Color(0.22f, 0.50f, 0.58f)); //Petrol Green
		colors.add(new Color(0.60f, 0.36f, 0.66f)); //Purple
		colors.add(new Color(1.00f, 0.80f, 0.80f)); //Scorpion
	}
	
	public static List<Color> getAllColors(){
		return colors;
	}
	
	public static int totalColors(){
		return colors.size();
	}
	
	/**
	 * An index past the end falls back to entry 0; for example, 15 with twelve colours gives the
	 * first colour. A negative index goes straight to get and throws.
	 */
	public static Color colorAt(int index){
		return (index >= colors.size()) ? colors.get(0) : colors.get(index);
	}
}

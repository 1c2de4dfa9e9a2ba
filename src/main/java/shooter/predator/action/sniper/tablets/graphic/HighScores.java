/*
 * Keeps high-score entries as "name-points-datetime" strings, best first. The constructor reads
 * lines of the form "v;name;points;datetime" from a private app file, adds each through addRecord
 * and sorts them. saveEdetabel writes the top 20 back in that same format, so a saved file reads
 * back the same way.
 */
package shooter.predator.action.sniper.tablets.graphic;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class HighScores {
	ArrayList<String> scorelist = new ArrayList<String>();
	/**
	 * Bubble sort: passes swap neighbours whose points rise until a pass makes no swap, so
	 * ["a-5-x", "b-9-y"] becomes b first. A pair whose points aren't integers throws, is caught
	 * and stays unswapped.
	 */
	public void Sort() {
		boolean muutusi = true;
		while (muutusi) {
			muutusi = false;
			for (int i = 0; i < scorelist.size() -1; i++) {
				if (i < scorelist.size() -1 ) {
					try {	
						 // Field 1 holds the points because addRecord swapped every '-' in name
						 // and datetime for U+2010.
						 String s1 = scorelist.get(i).split("-")[1].trim();
						 String s2 = scorelist.get(i + 1).split("-")[1].trim();
						 int sc1 = Integer.valueOf(s1);
						 int sc2 = Integer.valueOf(s2);
						 if (sc2 > sc1) {
							 String sbuf = scorelist.get(i);
							 scorelist.set(i, scorelist.get(i+1)) ;
							 scorelist.set(i+1, sbuf);
							 muutusi = true;
						 }  
					 } catch(Exception e) { System.out.println("error in Higscore"); }
				}
			}
		}
	}

	
	public ArrayList<String> getScorelist() {
		return scorelist;
	}
	
	/**
	 * A '-' in the name or datetime becomes the look-alike hyphen U+2010, so the fields split
	 * back as they were added.
	 */
	public void addRecord(String nimi, String points, String datetime) {
		scorelist.add(nimi.replace('-', '\u2010') + "-" + points + "-" + datetime.replace('-', '\u2010'));	
	}
	
	 public void saveEdetabel(Activity con, String nimi) {
		 	int Maxi = scorelist.size();
		 	try {
				// Only the first 20 are written, so the list must be sorted first; addRecord does
				// not sort, so call Sort after adding.
				if (Maxi > 20) Maxi = 20;
			    // Mode 0 is private mode, which replaces any earlier contents.
			    FileOutputStream fop = con.openFileOutput(nimi,0);
			    StringBuilder sb = new StringBuilder();
			    for (int i = 0; i < Maxi; i++) {
			    	// Writes "v;name;points;datetime", the layout the constructor reads back from
			    	// fields 1 to 3.
			    	sb.append("v;");
			    	sb.append(scorelist.get(i).split("-")[0]);
			    	sb.append(";");
			    	sb.append(scorelist.get(i).split("-")[1]);
			    	sb.append(";");
			    	sb.append(scorelist.get(i).split("-")[2]);
			    	sb.append("\n");
			    }
			    
			    try {
					fop.write(sb.toString().getBytes());
				} catch (IOException e) { 	e.printStackTrace(); }
				
			    try { fop.close(); } catch (IOException e) { e.printStackTrace(); }

			} catch (FileNotFoundException e) { e.printStackTrace(); }
		   
	      }

	 
	 
	public HighScores(Context con, String path) {
		try {
			InputStream inputStream = con.openFileInput( path);
			InputStreamReader inputreader = new InputStreamReader(inputStream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line = "";
			while (( line = buffreader.readLine()) != null) {  
					// Splitting on runs of ';' collapses empty fields, and lines with fewer than
					// four fields are skipped.
					String[] elements = line.split("\\;+"); ;
					if (elements.length > 3) {
						addRecord(elements[1].trim(), elements[2].trim(), elements[3].trim());
				}

			}
			buffreader.close();			
		} catch(IOException e) {
			System.out.println("VIGA:"  + e.getLocalizedMessage());
			e.printStackTrace();
		}	 
		System.out.println("Highscore valmis");

		// Runs even after a failed read, so the list is in order in every case.
		Sort();	
	}
}

/*
 * Keeps high-score entries as strings "name-points-time-distance" in scorelist. The constructor
 * reads a private app file with one "v;name;points;time;distance" line per entry, rebuilds each
 * entry with addRecord, then sorts by points in descending order. saveEdetabel writes the first 20
 * entries back in that same semicolon format, so what is saved reads back into the same list.
 */
package games.trafficracing;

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

  

    /**
     * Points come from the second '-' field, which addRecord keeps free of '-'. An entry whose
     * points do not parse stays where it is in that comparison.
     */
    public void Sort() { // bubble-sort punktide järgi kahanevalt
    	// Repeats full passes until one makes no swap, so the list ends up in descending order.
    	boolean muutusi=true;
    	while(muutusi) {
    		muutusi=false;
    	for(int i=0;i<scorelist.size()-1;i++) { 
    		if (i<scorelist.size()-1) {
    			try{
    			   String s1= scorelist.get(i).split("-")[1].trim();
    			   String s2= scorelist.get(i+1).split("-")[1].trim();
    			   int sc1=Integer.valueOf(s1);
    			   int sc2=Integer.valueOf(s2);
    			   // Entries with points 10 then 25 swap, so 25 goes first. Equal points never
    			   // swap, which keeps ties in their existing order.
    			   if (sc2>sc1) { 
    				   String sbuf=scorelist.get(i);  
    				   scorelist.set(i, scorelist.get(i+1)); 
    				   scorelist.set(i+1, sbuf);
    				   muutusi=true; 
    			   }  
    			} catch (Exception x) {	System.out.println("error in Higscore"); }
    		}//if
    	}//for
    	}
    			
    }
    /**
     * Returns the live list, so changes the caller makes affect what Sort and saveEdetabel see.
     */
    public ArrayList<String> getScorelist() {
        return scorelist;
    }

    // kirje kuju: nimi-punktid-aeg-distance; a '-' in the name or time becomes the look-alike
    // hyphen U+2010, so the fields split back as they were added.
    public void addRecord(String nimi, String points, String datetime, String sDistance) {
        // For example, the name "a-b" is stored with U+2010 in place of its hyphen, and only the
        // three joining hyphens split.
        scorelist.add(nimi.replace('-', '\u2010') + "-" + points+"-"+ datetime.replace('-', '\u2010')+"-"+sDistance);
    }

    public void saveEdetabel(Activity con, String failinimi) {

        int Maxi=scorelist.size();

        try {
            // Only the top 20 entries are written, provided Sort has run after the last addRecord.
            if (Maxi>20) Maxi=20;
            // MODE_PRIVATE replaces any earlier contents of the file.
            FileOutputStream fop = con.openFileOutput(failinimi, Context.MODE_PRIVATE);

            StringBuilder sb= new StringBuilder();
            for(int i=0;i<Maxi;i++)
            {
                // The "v" marker fills field 0, which the constructor skips when it reads the line
                // back.
                sb.append("v;");
                sb.append(scorelist.get(i).split("-")[0]);
                sb.append(";");
                sb.append(scorelist.get(i).split("-")[1]);
                sb.append(";");
                sb.append(scorelist.get(i).split("-")[2]);
                sb.append(";");
                sb.append(scorelist.get(i).split("-")[3]);
                sb.append("\n"); //Lopumarker
            }
            try {
                fop.write(sb.toString().getBytes());

            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                // The stream is closed even when the write failed, because the write has its own
                // catch.
                fop.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public HighScores(Context con, String path) {

        try {
            // A missing file throws FileNotFoundException, an IOException, so the list stays empty
            // and is still sorted.
            InputStream inputStream = con.openFileInput(path);
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String el4;
            String line;
            while (( line = buffreader.readLine()) != null) {
                // Splitting on runs of ';' merges empty fields, so later fields shift left.
                String elements[]=line.split("\\;+");
                if (elements.length>3) {
                // Lines without a time are skipped; when the distance field is absent it becomes "0".
                if(elements.length>4) el4= elements[4]; else el4="0";
                addRecord(elements[1].trim(),elements[2].trim(),elements[3].trim(),el4.trim());
                }
            } //while(..!=null)
            buffreader.close();
        } catch (IOException e) {
            System.out.println("VIGA:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        System.out.println("Highscore valmis");
     // Sorting here means the list is always in order after loading, whatever order the file had.
     Sort(); }//constr.

    /**
     * Field initializers run before the constructor body, so the list exists before the file is
     * read.
     */
    ArrayList<String> scorelist = new ArrayList<String>();
}

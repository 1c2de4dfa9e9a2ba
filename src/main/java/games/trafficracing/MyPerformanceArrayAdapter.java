/*
 * Feeds a list of performance rows into R.layout.row views for a ListView. The constructor
 * snapshots the strings into an array, and getView reads rows from that array by position. Each
 * new row view caches its five TextViews in a ViewHolder stored as the view's tag, so recycled
 * views skip findViewById. The unit text comes from the static BHEngine.bMiles.
 */
package games.trafficracing;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyPerformanceArrayAdapter extends ArrayAdapter<String> implements
		TextToSpeech.OnInitListener {

	private final Activity context;
	private final String[] listiread;

	public MyPerformanceArrayAdapter(Activity context,
			ArrayList<String> slist) {
		super(context, R.layout.row, slist);
		System.out.println("M79 MyPerformanceArrayAdapter alustas");
		this.context = context;
		// A null slist is only reported here. The size() call below still throws.
		if (slist == null) {
			System.out.println("M79 probleem, slist on null");
		}
		// The array is a copy, so later changes to the adapter's list do not reach getView. A
		// position past the array leaves s empty.
		this.listiread = new String[slist.size()];

		for (int i = 0; i < slist.size(); i++) {
			this.listiread[i] = slist.get(i);
		}
		System.out.println("M79 MyPerformanceAdapter sai massiivi täidetud");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String s = "";

		View rowView = convertView;

		// A recycled convertView already carries its ViewHolder tag, so it is only re-inflated
		// when null.
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.row, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.Koht = (TextView) rowView.findViewById(R.id.topkohttext);
			viewHolder.Top1Text = (TextView) rowView
					.findViewById(R.id.top1text);
			viewHolder.Top2Text = (TextView) rowView
					.findViewById(R.id.top2text);
			viewHolder.Distance = (TextView) rowView
					.findViewById(R.id.topmissionstext);
			viewHolder.BottomText = (TextView) rowView
					.findViewById(R.id.bottomtext);
			
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();

		if(listiread!=null){
			try {
				s = listiread[position];
			} catch (Exception e) {
				System.out.println("M79 myperfomance ERROR:"
						+ e.getLocalizedMessage());
			}
		}
		else{
			System.out.println("M79 listirad on perfomance adapteris 0");
		}
		


			try {
				String sYhik=" miles";

				// The unit is miles unless bMiles is false, in which case it is kilometres.
				if (BHEngine.bMiles==false) {
					sYhik=" km.";
				}

				// Each row reads "top1-top2-bottom-distance". Fewer than four parts throws before
				// any setText, so a recycled row keeps its old text.
				String sTop1 = s.split("-")[0];
				// Parts after the fourth are ignored.
				String sTop2 = s.split("-")[1];
				String sBottom = s.split("-")[2];
				String sDistance = s.split("-")[3];
				
				// A distance of "0" shows as blank; any other value gets the unit.
				if(sDistance.compareTo("0") ==0){
					sDistance ="";
				}
				else{
					sDistance = sDistance + sYhik;
				}

				holder.Top1Text.setText(sTop1);
				holder.Top2Text.setText(sTop2);
				holder.BottomText.setText(sBottom);
				holder.Distance.setText(sDistance );
				// Rank numbering starts at 1, so position 0 shows "1.".
				holder.Koht.setText(String.valueOf(position + 1) + ".");
				

			} catch (Exception e) {
				System.out.println("Myperformance adapteri viga");
			}

		return rowView;

	}

    //static so it holds no reference to the outer class
	static class ViewHolder {
		public TextView Koht;
		public TextView Top1Text;
		public TextView Top2Text;
		public TextView Distance;
		public TextView BottomText;

	}

	@Override
	public void onInit(int status) {

	}

}

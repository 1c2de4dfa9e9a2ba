/*
 * An explosion animation on Anim4x4: plahvatama raises a fired flag, while liiguta shifts the
 * inherited position by the set per-call steps whether or not that flag is set.
 */
package games.trafficracing;

import shooter.predator.action.sniper.tablets.graphic.Anim4x4;

public class BHPlahvatus extends Anim4x4 {
	
	

		public boolean plahvatusFired = false;

		private float Ysamm = 0;
		private float Xsamm = 0;
		public void plahvatama() {
			plahvatusFired = true;
		}
		
		
		public void setYSamm(float dy) {
			Ysamm = dy;
		}
		
		public void setXSamm(float dx) {
			Xsamm = dx;
		}
		
		public void liiguta() {
			posX +=Xsamm;
			posY+=Ysamm;
		}
	}

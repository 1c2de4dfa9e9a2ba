package games.trafficracing;

import android.opengl.GLSurfaceView;

public class BHGameRenderer implements GLSurfaceView.Renderer {
	
	int iOhtlikAuto = -1;
	// 0 = esimene rida, 1 = teine rida, 2 = kolmas rida...
	private int moodasoiduRida, minuRida, msoitjaRida;
	private float msoitjaX, msoitjaZ, zVahe;
	private boolean bmoodaSoitja;
	
	
	/**
	 * Maps the player's X to a lane: left of fx is 0, between fx and 0 is 1, above 0 is 2. An X
	 * exactly equal to fx or to 0 matches no test and stays 0.
	 */
	private int iMinuAutoRida()
	{
		int iRida = 0;
		
		float fx = (BHEngine.autodeX[1] - BHEngine.autodeX[0]) / 2;
		
		if (BHEngine.AutoX < fx)
			iRida = 0;
		
		if (BHEngine.AutoX > fx && BHEngine.AutoX < 0)
			iRida = 1;
		
		if (BHEngine.AutoX > 0)
			iRida = 2;

		return iRida;
	}
	
	/**
	 * Per-frame traffic AI. The msoitja* and zVahe fields are shared by all cars and kept between
	 * frames, so a later car reads the values the last passer left behind.
	 */
	private void doAutoVahedeKontroll()
	{
		int iAutoEes = -1;
		int iKorvalrida = 0;
		int iVasak = 0;
		int iParem = 0;
		int iAutoKorval;
		
		// iAutoEes is reset for every car. 99 stands for the player's car and is never a valid
		// index into autod.
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {
			BHEngine.autod[i].get_X();
			BHEngine.autod[i].get_Z();
			
			if (BHEngine.bYherealineValik)
				BHEngine.autod[i].doSetXAar(.87f, -.97f);
			else
				BHEngine.autod[i].doSetXAar(1.6f, -1.6f);
			iAutoEes = -1;
			
			// The catch swallows every exception, so a throw ends this car's lane logic early. The
			// braking and crash checks after the try still run.
			try {
				if (!BHEngine.autod[i].bCrashed && BHEngine.autod[i].getXSamm() != 0 && !BHEngine.autod[i].bReaVahetusSees)
					BHEngine.autod[i].setReaVahetus(60, BHEngine.autod[i].getRidaArvatavMinuRida(), BHEngine.autod[i].getSuundOrigin(), BHEngine.autod[i].get_Kiirus());
				
				if (!BHEngine.autod[i].bCrashed)
					BHEngine.autod[i].doCorrectSuund();
				
				// Every car that gets this far is counted as left (origin > 1) or right. The
				// totals are published to BHEngine after the loop.
				if (BHEngine.autod[i].getSuundOrigin() > 1)
					iVasak++;
				else
					iParem++;
				
				if (BHEngine.autod[i].getMoodaSoitja() && !BHEngine.autod[i].bCrashed) {
					msoitjaZ = BHEngine.autod[i].get_Z();
					msoitjaX = BHEngine.autod[i].get_X();
					msoitjaRida = BHEngine.autod[i].getRidaArvatavMinuRida();
					minuRida = BHEngine.minuAuto.getRidaArvatavMinuRida();
					bmoodaSoitja = BHEngine.autod[i].getMoodaSoitja();
					
					
					// zVahe is how far the passer is behind the player, clamped to 0 once it is
					// level or ahead. For example, AutoZ 20 and msoitjaZ 12 give 8.
					if (BHEngine.AutoZ > msoitjaZ)
						zVahe = BHEngine.AutoZ - msoitjaZ;
					else
						zVahe = 0;

					
				} else if (BHEngine.autod[i].getSuundOrigin() < 2 && BHEngine.autod[i].get_Z() < BHEngine.AutoZ) 
					
						if (BHEngine.autod[i].getRidaArvatavMinuRida() == BHEngine.minuAuto.getRidaArvatavMinuRida()) // ja kiirus on suurem
							if (BHEngine.autod[i].get_Kiirus() > BHEngine.AutoKiirus) {

									msoitjaZ = BHEngine.autod[i].get_Z();
									msoitjaX = BHEngine.autod[i].get_X();
									msoitjaRida = BHEngine.autod[i].getRidaArvatavMinuRida();
									minuRida = BHEngine.minuAuto.getRidaArvatavMinuRida();
									bmoodaSoitja = BHEngine.autod[i].getMoodaSoitja();
									zVahe = BHEngine.AutoZ - msoitjaZ;


									
									// A gap above 6 overtakes only when the player is slower than
									// 0.07; otherwise it brakes with false. A gap between 3 and 6
									// brakes with true. A gap of exactly 6, or 3 and under, does
									// nothing here.
									if (!BHEngine.autod[i].bPidurdab) {
										if (zVahe > 6) {
											if (BHEngine.AutoKiirus < 0.07f) {
												BHEngine.autod[i].doMoodaSoit();
											} else {
												BHEngine.autod[i].setPidurdamine(5, false);
											}
										} else if (zVahe < 6 && zVahe > 3) {
											BHEngine.autod[i].setPidurdamine(5, true);
										} 
									}
							}

				
				// Uses msoitjaRida and minuRida as last stored, which may come from another car
				// earlier in this loop.
				if (BHEngine.autod[i].getMoodaSoitja() && msoitjaRida == minuRida)	
					// kontrollin, kas olen meile liiga l2himal
					if (zVahe > 0 && zVahe < BHEngine.AutodeZPikivaheMin) {
						if (!BHEngine.autod[i].bPidurdab && zVahe < 3 && BHEngine.autod[i].get_Kiirus() > BHEngine.AutoKiirus)
							BHEngine.autod[i].setPidurdamine(10, true);
						else {
							
							if (!BHEngine.autod[i].bReaVahetusSees) {
								moodasoiduRida = BHEngine.autod[i].icpuGetMoistlikMoodaSoiduRida(true);
								
								if (moodasoiduRida != -1)
									BHEngine.autod[i].doMoodaSoit();
								else 
									BHEngine.autod[i].doPidurIfNeeded(BHEngine.AutoZ);
							}

							// A gap of exactly 5 or 8 matches neither branch and leaves braking as
							// it is.
							if (zVahe < 8 && zVahe > 5)
								BHEngine.autod[i].setPidurdamine(5, false);
							else if (zVahe < 5) {
								BHEngine.autod[i].setPidurdamine(5, true);
							}
						}

						// The passer flag is cleared once the stored passer Z passes 160.
						if (msoitjaZ > 160) {
							BHEngine.autod[i].setMoodaSoitja(false);
						}
					}
				
				if ((BHEngine.autod[i].getMoodaSoitja() && BHEngine.autod[i].getRidaArvatavMinuRida() > 1 
						&& BHEngine.autod[i].bKasLaubakaCrashKohe() && BHEngine.autod[i].bOtse))
					BHEngine.autod[i].setSoidaOtseValja();
			
				
				if (BHEngine.autod[i].bTuledPolevad) {
					BHEngine.autod[i].doVilgutaEsitulesid();
				}
				
				// Headlights switch on only while AutoX > -.2, for types under 6 with direction >
				// 1, closer than 60 and not already flashing. Otherwise every car's lights go off.
				if (BHEngine.AutoX > -.2f) {
					if (BHEngine.autod[i].autoTyyp < 6 && (BHEngine.autod[i].getSuund() > 1) && BHEngine.autod[i].get_Z() < 60 && !BHEngine.autod[i].bTuledPolevad) {
						BHEngine.autod[i].setEsituledSisse(true);
					}
				} else
					BHEngine.autod[i].setEsituledSisse(false);

				iAutoEes = bKasAutolKeegiEes(i, ((Auto) BHEngine.autod[i]).x, ((Auto) BHEngine.autod[i]).z);
				int iRida = BHEngine.autod[i].getSuund();
				BHEngine.autod[i].getRidaArvatavMinuRida();
				
				// Picks the neighbouring lane iKorvalrida to move into from the current lane
				// iRida. The choice depends on the car ahead, direction of origin and the
				// bYherealineValik, bTunnel and bVasakPoolneLiiklus options.
				switch (iRida)
				{
				case 0:
					if (iAutoEes != 99) {
						if (BHEngine.autod[i].get_Kiirus() > BHEngine.autod[iAutoEes].get_Kiirus()) {
							iKorvalrida = 1;
						} else {
							if (BHEngine.autod[i].getSuundOrigin() > 1)
								iKorvalrida = 3;
							else
								iKorvalrida = 1;
						}
					} else
						iKorvalrida = 1;
					
					
					break;
				case 1:
					if (iAutoEes == 99)
					{
						if (BHEngine.bVasakPoolneLiiklus)
							iKorvalrida = 1;
						else {
							if (!BHEngine.bTunnel)
								iKorvalrida = 2;
							else {
								if (BHEngine.bYherealineValik)
									iKorvalrida = 1;
								else
									iKorvalrida = 0;

								if (!bmoodaSoitja)
									BHEngine.autod[i].setPidurdamine(20, true);
							}
							
						}
							
						
					} else {
						if (BHEngine.autod[i].getSuundOrigin() > 1) {
							if (BHEngine.bYherealineValik)
								iKorvalrida = 1;
							else
								iKorvalrida = 2;
						} else {
							if (BHEngine.bYherealineValik)
								iKorvalrida = 2;
							else
								iKorvalrida = 0;
						}
					}
					break;
				case 2:
					if (BHEngine.autod[i].getSuundOrigin() > 1) {
						if (!BHEngine.bYherealineValik)
							iKorvalrida = 3;
						else
							iKorvalrida = 1;
					} else
						iKorvalrida = 1;
					
					break;
				case 3:
					if (BHEngine.autod[i].getSuundOrigin() > 1) {
						if (BHEngine.autod[i].get_Kiirus() > BHEngine.autod[iAutoEes].get_Kiirus())
							iKorvalrida = 2;
						else
							iKorvalrida = 3;
					} else
						iKorvalrida = 1;
					break;
				};
				
				// Vahetab rida, kus pidi minema
				if (BHEngine.autod[i].getMoodaSoitja() && (BHEngine.autod[i].bcpuKasTagantSisse())) {
					moodasoiduRida = BHEngine.autod[i].icpuGetMoistlikMoodaSoiduRida(true);
					if (moodasoiduRida == -1)
						moodasoiduRida = BHEngine.autod[i].icpuGetMoistlikMoodaSoiduRida(false);

						if (moodasoiduRida != -1) {
							
							// juhul kui on rida vahetamisel
							if (BHEngine.autod[i].bReaVahetusSees) {
								
								// kontrollin, kas sihtrida muutus
								if (BHEngine.autod[i].getTargetSuund() != moodasoiduRida) {
									if (iAutoEes != -1 && iAutoEes != 99) {
										if (BHEngine.autod[iAutoEes].get_Kiirus() < BHEngine.autod[i].get_Kiirus()) {
											BHEngine.autod[i].setPidurdamine(5, true);
										}
									}
								}
							} else {
								// pole reavahetust, kiirendab ja vahetab rida
								BHEngine.autod[i].setKiirendamine(60);
								if (BHEngine.autod[i].getMoodaSoitja())
									BHEngine.autod[i].doMoodaSoit();
								else
									BHEngine.autod[i].setReaVahetus(-1, msoitjaRida, moodasoiduRida, BHEngine.autod[iAutoEes].get_Kiirus());
							}
						}
				}


				// siin kontrollimine ja rida vahetamine... see on üsna kasutu
				if (iAutoEes > -1 && iAutoEes != i && !BHEngine.autod[i].bReaVahetusSees) {
					iAutoKorval = bKasRidaVaba(i, iKorvalrida);
					
					// When the car ahead is the player's car, the side lane is treated as free.
					if (iAutoEes == 99)
						iAutoKorval = -1; 	// ignoreerib
					
					if (iAutoKorval == -1) {
						if ((iKorvalrida == 1) || (iKorvalrida == 2 && iAutoEes != -1)) {
							// If the target lane is the player's own, the change happens only when
							// the Z distance to the player exceeds AutodeZPikivaheMin.
							if (iMinuAutoRida() == iKorvalrida) {
								if (Math.abs(BHEngine.autod[i].get_Z() - BHEngine.AutoZ) > BHEngine.AutodeZPikivaheMin) {
									
									if (iAutoEes != 99 && iRida != iKorvalrida) {
										if (!BHEngine.bYherealineValik && !BHEngine.bTunnel && BHEngine.autod[i].get_X() > 0)
											BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
											
										
									} else if (!BHEngine.bTunnel && BHEngine.autod[i].get_X() > 0 && iKorvalrida == 1 && BHEngine.autod[i].getSuundOrigin() < 2) {
										if (!BHEngine.bYherealineValik)
											BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.AutoKiirus);
									}

								}								
							} else {
								if (iAutoEes != 99 && iRida != iKorvalrida) {
									
									if (!BHEngine.bYherealineValik) // kaheline 
										BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
									
								} else {
									if (BHEngine.AutoX < -.2f && (BHEngine.AutoXSamm < 0)) {
										BHEngine.autod[i].getMoodaSoitja();
										BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.AutoKiirus);
									}
								}
							}
						} 
						
						if ((iKorvalrida == 0) || ((iKorvalrida == 3) && BHEngine.autod[i].bReaVahetusSees)) {
							BHEngine.autod[i].getMoodaSoitja();
							BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.autod[i].get_Kiirus());
						}
					} else { // on juhul, kus sihtrida kinni 
						if (BHEngine.autod[i].getMoodaSoitja())
							BHEngine.minuAuto.get_Z();
						
						if (iAutoEes == 99)
							System.out.println("M29 eesolija on ju minu auto");
					
						
						
						// The target lane is occupied, so the car brakes hard instead of changing
						// lane.
						BHEngine.autod[i].setPidurdamine(30, true);
					}
				}
			} catch (Exception e) { }

			// kui eesauto on ees ja noppa sinna otsa
			if (iAutoEes > -1 && iAutoEes != i && iAutoEes != 99) {
				try {
					if (!BHEngine.autod[i].bPidurdab) {
						if ( !bmoodaSoitja)
						{
								BHEngine.autod[i].setPidurdamine(50, true);
						} else {
							if (BHEngine.autod[iAutoEes].get_Kiirus() < BHEngine.autod[i].get_Kiirus())
								BHEngine.autod[i].setPidurdamine(10, true);
							else
								BHEngine.autod[i].setPidurdamine(10, false);
							
							calculateAutodeCrashid(i, iAutoEes);
						}
					}
				} catch (Exception e) { }
				
				if (BHEngine.autod[i].bVisible() && iAutoEes != 99)
					calculateAutodeCrashid(i, iAutoEes);
			} else {
				if (BHEngine.bTunnel && ((Auto) BHEngine.autod[i]).x > -.3f && BHEngine.autod[i].getSuundOrigin() < 2)
				{
					BHEngine.autod[i].getMoodaSoitja();
					
					if (BHEngine.autod[i].getRidaArvatavMinuRida() != BHEngine.autod[i].getSuundOrigin()) {
						if (!BHEngine.autod[i].bReaVahetusSees)
							BHEngine.autod[i].setReaVahetus(-1, BHEngine.autod[i].getRidaArvatavMinuRida(), BHEngine.autod[i].getSuundOrigin(), BHEngine.autod[i].getMaxKiirus());
						
					}
				}
				
				if (BHEngine.autod[i].getSuund() > 1 && ((Auto) BHEngine.autod[i]).z > (BHEngine.AutoZ + 1.2f) && ((Auto) BHEngine.autod[i]).x > 0 && !BHEngine.autod[i].bOtse && BHEngine.autod[i].getSuundOrigin() < 2) {
					if (bKasRidaVaba(i, iKorvalrida) == -1 && !BHEngine.autod[i].bReaVahetusSees) {
							BHEngine.autod[i].getMoodaSoitja();

							BHEngine.autod[i].setReaVahetus(-1, 2, iKorvalrida, BHEngine.autod[i].getMaxKiirus());
					} else {
			 			BHEngine.autod[i].getMoodaSoitja();
			 			BHEngine.autod[i].setSoidaOtse(60);
					}
				}
				
				
				if (BHEngine.autod[i].getMoodaSoitja() && BHEngine.autod[i].getSuund() == 2 && !BHEngine.autod[i].bReaVahetusSees)
				{
					BHEngine.autod[i].bKasLaubakaCrashKohe();
				}
				
				if (BHEngine.autod[i].getSuund() == 1 && !BHEngine.autod[i].bReaVahetusSees && !BHEngine.autod[i].bOtse && ((Auto) BHEngine.autod[i]).x < 0 && !BHEngine.bYherealineValik) {
					if (bKasRidaVaba(i, iKorvalrida) == -1) {
						if (iKorvalrida != -1) {
							BHEngine.autod[i].getMoodaSoitja();
							BHEngine.autod[i].setReaVahetus(-1, 1, iKorvalrida, BHEngine.autod[i].getMaxKiirus());
						}
					} else
						BHEngine.autod[i].setSoidaOtse(200);
				}
				
				if (!BHEngine.autod[i].bReaVahetusSees)
					BHEngine.autod[i].doKorrigeeriKiirust(BHEngine.AutoKiirus);
			}
			
			
			// iOhtlikAuto lives across frames. It holds the last car flagged bOhtlik and is
			// cleared only when that same car stops being flagged.
			if (BHEngine.autod[i].bOhtlik)
				iOhtlikAuto = i;
			else
				if (iOhtlikAuto == i)
					iOhtlikAuto = -1;
			
			// Cars with direction > 1 are checked for a crash against the current dangerous car.
			if (iOhtlikAuto != -1 && i != iOhtlikAuto && BHEngine.autod[i].getSuund() > 1) {
				BHEngine.autod[i].getMoodaSoitja();
				calculateAutodeCrashid(i, iOhtlikAuto);
			}
		}
		// Only cars that reached the counting step inside the try are included in these totals.
		BHEngine.iVasak = iVasak;
		BHEngine.iParem = iParem;
	}
	

	// kontrollin, kui autod siit toimetavad
	private void doAutoVahedeKontroll_old()
	{
		int iAutoEes = -1;
		int iKorvalrida = 0;
		int iRida = 0;
		
		
		// Pulls the player back to X = -1 when it strays below -3 while not crashed.
		if (!BHEngine.minuAuto.bCrashed && BHEngine.AutoX < -3) {
			BHEngine.AutoX = -1;
			BHEngine.minuAuto.setX(BHEngine.AutoX);
		}
		
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {

			iAutoEes = -1;
			
			try {
				
				if (!BHEngine.autod[i].bCrashed && BHEngine.autod[i].getXSamm() != 0 && !BHEngine.autod[i].bReaVahetusSees)
					BHEngine.autod[i].setReaVahetus(60, iRida, BHEngine.autod[i].getSuund(), BHEngine.autod[i].get_Kiirus());
				
					
				
				if (BHEngine.autod[i].bTuledPolevad) {
					BHEngine.autod[i].doVilgutaEsitulesid();
				}
				
				if (BHEngine.AutoX > .0f) {
					if ((BHEngine.autod[i].autoTyyp == 2) && (BHEngine.autod[i].getSuund() > 1) && BHEngine.autod[i].get_Z() < 60) {
						if (!BHEngine.autod[i].bTuledPolevad) {
							BHEngine.autod[i].setEsituledSisse(true);
						}
					}
				} else {
					BHEngine.autod[i].setEsituledSisse(false);
				}
					
				if (!BHEngine.autod[i].bReaVahetusSees) {
				}
				
				
				iRida = BHEngine.autod[i].getSuund();
					
				// Within this method iAutoEes stays -1, so only the lane 1/2 clause, with no lane
				// change or acceleration in progress, can start the switch.
				if ((iAutoEes > -1 && iAutoEes != i) || ((((iRida == 1) || (iRida == 2))) && !BHEngine.autod[i].bReaVahetusSees && !BHEngine.autod[i].bKiirendusSees)) {
					// Each lane maps to its fixed partner: 0↔1 and 2↔3.
					switch (iRida)
					{
					case 0: 
						iKorvalrida = 1;
						break;
					case 1: 
						iKorvalrida = 0;
						break;
					case 2: 
						iKorvalrida = 3;
						break;
					case 3: 
						iKorvalrida = 2;
						break;
					}
					
					if (bKasRidaVaba(i, iKorvalrida) == -1) {
						if ((iKorvalrida == 1) || (iKorvalrida == 2 && iAutoEes != -1)) {
							if (iMinuAutoRida() == iKorvalrida) {
								if (Math.abs(BHEngine.autod[i].get_Z() - BHEngine.AutoZ) > BHEngine.AutodeZPikivaheMin) {
									BHEngine.autod[i].setReaVahetus(60, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
								}
							} else {
								BHEngine.autod[i].setReaVahetus(60, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
							}
						} 
						
						if ((iKorvalrida == 0) || (iKorvalrida == 3)) {
							BHEngine.autod[i].setReaVahetus(60, iRida, iKorvalrida, BHEngine.autod[i].get_Kiirus());
						}
					}
				}
			} catch (Exception e) { }

			if (iAutoEes > -1 && iAutoEes != i) {
				
				try {
					if (!BHEngine.autod[i].bPidurdab)
						BHEngine.autod[i].setPidurdamine(10, true);
				} catch (Exception e) { }
	
				if (BHEngine.autod[i].bVisible())
					calculateAutodeCrashid(i, iAutoEes);
			} else
				BHEngine.autod[i].doKorrigeeriKiirust(BHEngine.AutoKiirus);
									
			if (BHEngine.autod[i].bOhtlik)
				iOhtlikAuto = i;
			else
				if (iOhtlikAuto == i)
					iOhtlikAuto = -1;
			
			if (iOhtlikAuto != -1 && i != iOhtlikAuto && BHEngine.autod[i].getSuund() > 1)
				calculateAutodeCrashid(i, iOhtlikAuto);
			}
	}
	
	/**
	 * Returns 99 when the player's car is within 1.5 × AutodeZPikivaheMin in Z of car iAuto,
	 * because the lane then counts as taken by the player. Otherwise it returns the index of the
	 * first other car (matched by ID) in lane iRada inside that window, or -1 when the lane is
	 * free. For example, with AutodeZPikivaheMin = 4 the window is 6 units.
	 */
	private int bKasRidaVaba(int iAuto, int iRada)
	{
		int iRet = -1;
		
		int autoID = BHEngine.autod[iAuto].ID;
		
		float zAuto = BHEngine.autod[iAuto].get_Z();
		
		if (Math.abs(BHEngine.AutoZ - zAuto) < BHEngine.AutodeZPikivaheMin * 1.5)
			iRet = 99;
		
		if (iRet != 99) {
			// Scans all autosid slots, not just autosidPraegu, so cars outside the active count
			// are checked too.
			for (int i = 0; i < BHEngine.autosid; i++) {
				if (BHEngine.autod[i].ID != autoID)
					if (BHEngine.autod[i].getSuund() == iRada) {
						if (Math.abs(BHEngine.autod[i].get_Z() - zAuto) < (BHEngine.AutodeZPikivaheMin * 1.5)) {
							iRet = i;
							break;
						}
					}
			}
		}
		
			return iRet;
	}
	
}

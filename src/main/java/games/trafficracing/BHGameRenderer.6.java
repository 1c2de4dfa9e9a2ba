package games.trafficracing;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

  // teiste autode liigutamine, kokkupõrked, uuesti startimine ja möödasõidu punktid
  private void ArvutaAutod() {
    for (int iMuuAuto = 0; iMuuAuto < BHEngine.autosidPraegu; iMuuAuto++) {
      // paneb auto pidurdama
      if (BHEngine.autod[iMuuAuto].bPidurdab) {
        BHEngine.autod[iMuuAuto].doPidurdab();
      }
      if (BHEngine.autod[iMuuAuto].bKiirendab) {
        BHEngine.autod[iMuuAuto].doKiirendab();
      }

      // pidurdab crashinud autot
      if (BHEngine.autod[iMuuAuto].bCrashed) {
        // Crashed cars lose 1.8% of their speed each frame; after 100 frames about 16% is left.
        BHEngine.autod[iMuuAuto].set_Kiirus(BHEngine.autod[iMuuAuto].get_Kiirus() * 0.982f);
      }

      // max lubatud moodasoitjate arv on saabunud
      if (BHEngine.iMoodasoitjaid >= BHEngine.iMoodasoitjaidMax) {
        // Once the overtaker limit is reached the flag is cleared every frame, so no further car
        // can become an overtaker.
        BHEngine.autod[iMuuAuto].doVajaMoodaSoitjat(false);
      }

      // A false return means the car has left its range and must be restarted this frame.
      if (!BHEngine.autod[iMuuAuto].do_Soidab(BHEngine.AutoKiirus)) {
        // auto peab uuesti stardipunkti saatma
        // eemaldab heli lisaks
        if (BHEngine.autod[iMuuAuto].getKasHeliSees()) {
          // The sound is stopped before restart so the row does not keep playing for a car that is
          // no longer there.
          Heli.Stop(BHEngine.autod[iMuuAuto].HELI_RIDA);
          BHEngine.autod[iMuuAuto].HELI_RIDA = 0;
        }

        BHEngine.autod[iMuuAuto].getMoodaSoitja();

        BHEngine.autod[iMuuAuto].SetNewSuundRnd();
        // esituled välja
        BHEngine.autod[iMuuAuto].setEsituledSisse(false);

        // kas tee on üherealine
        BHEngine.autod[iMuuAuto].set2Realiseks(BHEngine.bYherealineValik);

        // The flag is set before restart so that getMoodaSoitja() below reflects it and the
        // counter goes up only for an actual overtaker.
        if (BHEngine.iMoodasoitjaid < BHEngine.iMoodasoitjaidMax) {
          BHEngine.autod[iMuuAuto].doVajaMoodaSoitjat(true);
        }

        BHEngine.autod[iMuuAuto].doSetVoimendi(BHEngine.iVoimendi2R, BHEngine.iVoimendi4R);

        // korrigeerib autode sõidurada kah
        BHEngine.autod[iMuuAuto].doKorrigeeriSuunad(BHEngine.iVasak, BHEngine.iParem);

        // uus start sama suuna kõige kaugema auto järgi
        BHEngine.autod[iMuuAuto].restart(getMaxZ(BHEngine.autod[iMuuAuto].getSuund()),
                BHEngine.AutoKiirus, BHEngine.autod[iMuuAuto].getAutoID());
        if (BHEngine.autod[iMuuAuto].getMoodaSoitja()) {
          BHEngine.iMoodasoitjaid += 1;
        }

      }
      else {
        // auto sõidab, kontrollime X aareid uuesti
        if (BHEngine.autod[iMuuAuto].get_Z() < 40.0f
                && BHEngine.autod[iMuuAuto].get_Z() > 3.0f) {
          // Bounds are updated only while Z is between 3 and 40; the single lane setting wins over
          // the tunnel.
          if (!BHEngine.bTunnel || BHEngine.bYherealineValik) {
            if (BHEngine.bYherealineValik) {
              // The single lane bounds are not symmetric around zero.
              BHEngine.autod[iMuuAuto].setXAared(-0.97f, 0.87f);
            }
            else {
              BHEngine.autod[iMuuAuto].setXAared(-1.6f, 1.6f);
            }
          }
          else {
            // tunnelis
            if (BHEngine.autod[iMuuAuto].get_X() < 0.0f) {
              // vasakul pool teed
              BHEngine.autod[iMuuAuto].setXAared(BHEngine.xAaredPSuund01[BHEngine.iAarOsuti],
                      BHEngine.xAaredVSuund01[BHEngine.iAarOsuti]);
            }
            else {
              // paremal pool teed
              BHEngine.autod[iMuuAuto].setXAared(BHEngine.xAaredPSuund23[BHEngine.iAarOsuti],
                      BHEngine.xAaredVSuund23[BHEngine.iAarOsuti]);
            }
          }
        }

        BHEngine.autod[iMuuAuto].get_X();

        // Oncoming sound starts once, as a car with direction above 1 crosses Z 4 to 6;
        // getKasHeliSees() keeps it from restarting every frame.
        if (!BHEngine.autod[iMuuAuto].getKasHeliSees() && BHEngine.autod[iMuuAuto].get_Z() < 6.0f &&
          BHEngine.autod[iMuuAuto].get_Z() > 4.0f && BHEngine.autod[iMuuAuto].getSuund() > 1) {
          // vastutuleva auto heli
          BHEngine.autod[iMuuAuto].HELI_RIDA = Heli.playSound(BHEngine.context,
            BHEngine.HELI_VASTUTULEVAMYRA_ID, 3,
                  getAutodeVolume(BHEngine.autod[iMuuAuto].get_Z(),0.8f * BHEngine.autod[iMuuAuto].get_X()));
        }

        if (BHEngine.autod[iMuuAuto].bReaVahetusSees) {
          BHEngine.autod[iMuuAuto].doReavahetusVahetus();
        }

        // check kiirendamise data
        if (BHEngine.autod[iMuuAuto].bKiirendusSees) {
          BHEngine.autod[iMuuAuto].doKiirendusPealeReavahetust();
        }


        // heli reaalajas
        if (BHEngine.autod[iMuuAuto].getKasHeliSees()) {
          // The live volume uses the full X, while the start used 0.8 times X.
          Heli.setVolumeLive(BHEngine.autod[iMuuAuto].HELI_RIDA,
                  getAutodeVolume(BHEngine.autod[iMuuAuto].get_Z(),BHEngine.autod[iMuuAuto].get_X()));
        }
      }

      // auto on vastu teeäärt, kolksu heli mitte tihedamini kui 1 s
      if (BHEngine.autod[iMuuAuto].bKasVastuAart()) {
        BHEngine.autod[iMuuAuto].doKorrigeeriKylgPorge();

        if (BHEngine.autod[iMuuAuto].Ytle(BHEngine.HELI_METALLIKOLKS_ID, 1000L)) {
          Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 0.1f);
        }
      }


      if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[iMuuAuto].getAutoID(), 0) > 0) {

        // Sideways step of the player relative to the other car; the push below uses it to decide
        // who shoves whom.
        float xLiikumine = BHEngine.AutoXSamm - BHEngine.autod[iMuuAuto].getXSamm();

        // If undoing this frame's relative sideways move clears the overlap, the cars met side by
        // side, so the other car is pushed instead of crashing.
        if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX - xLiikumine, BHEngine.AutoZ,
                BHEngine.autod[iMuuAuto].getAutoID(), 0) == 0 &&
                !BHEngine.autod[iMuuAuto].getKasLykkanKedagi()) {
          // külgkokkupõrge: lükkame teist autot
          BHEngine.AutodXKylgSamm -= xLiikumine;
          BHEngine.minuAuto.doKylgKokkuporgeLiida();
          BHEngine.autod[iMuuAuto].setXSamm(xLiikumine);

          // nihutame paremale või vasakule
          BHEngine.AutoX = BHEngine.autod[iMuuAuto].get_X() + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] +
                  BHEngine.autodeDX[0] + 0.1f;
          // autodeDX[0] on minu auto
          if (BHEngine.autod[iMuuAuto].get_X() > BHEngine.AutoX) {
            BHEngine.autod[iMuuAuto].setX(BHEngine.AutoX +
                    BHEngine.autodeDX[0] + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + 0.1f);

            BHEngine.autod[iMuuAuto].setReaVahetus(30, BHEngine.autod[iMuuAuto].getRidaArvatavMinuRida(),
                    BHEngine.autod[iMuuAuto].getSuundOrigin(), BHEngine.autod[iMuuAuto].get_Kiirus());
          }
          else { // vasakule
            BHEngine.autod[iMuuAuto].setX(BHEngine.AutoX -
                    BHEngine.autodeDX[0] -
                    BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] - 0.1f);
          }
          BHEngine.minuAuto.setX(BHEngine.AutoX);
          // The player's step becomes the magnitude of the other car's step, so after a push the
          // player always moves with a non-negative step.
          BHEngine.minuAuto.setXSamm(Math.abs(-BHEngine.autod[iMuuAuto].getXSamm()));

          // kui ikka kattuvad, siis radikaalsem nihutus
          if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[iMuuAuto].getAutoID(), 0) != 0) {
            System.out.println("M41 probleem ei ole lahendatud, collision on");
            System.out.println("M41 ja autode andmed, tema:" + BHEngine.autod[iMuuAuto] + " ja mina:" + BHEngine.minuAuto);
            if (BHEngine.AutoX - BHEngine.autodeDX[0] > BHEngine.autod[iMuuAuto].get_X() +
                    BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] && BHEngine.AutoX + BHEngine.autodeDX[0] > BHEngine.autod[iMuuAuto].get_X() +
                    BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()]) {
              // Last resort: the player goes 0.05 right of the other car's centre and the other
              // car 0.05 left of it, and the other car is sent to change lane.
              BHEngine.AutoX = BHEngine.autod[iMuuAuto].get_X() + 0.05f;
              BHEngine.minuAuto.setX(BHEngine.AutoX);
              BHEngine.autod[iMuuAuto].setX(BHEngine.autod[iMuuAuto].get_X()-0.05f);

              BHEngine.autod[iMuuAuto].setReaVahetus(30, BHEngine.autod[iMuuAuto].getRidaArvatavMinuRida(),
                      BHEngine.autod[iMuuAuto].getSuundOrigin(), BHEngine.autod[iMuuAuto].get_Kiirus());

              if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[iMuuAuto].getAutoID(), 0) == 0) {
                System.out.println("M41 peale radikaali on prblm lahendatud, collisionit ei ole");
              }
              else {
                System.out.println("M41 peale radikaali ikka jama, tema:" + BHEngine.autod[iMuuAuto] + " ja mina:" + BHEngine.minuAuto);
              }
            }
          }

          if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID,1000L)) {
            Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 0.2f);
          }
        }

        else {
          System.out.println("M41 ei olnudki külgkokkupõrge");
          System.out.println("M41 teine:" + BHEngine.autod[iMuuAuto]);
          System.out.println("M41 minu:" + BHEngine.minuAuto);

          // külgkokkupõrge siiski, kui Z-ide vahe on X-ide vahest väiksem
          if (Math.abs(BHEngine.AutoZ - BHEngine.autod[iMuuAuto].get_Z()) < Math.abs(BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X()) && BHEngine.autod[iMuuAuto].getSuundOrigin() < 2) {
            System.out.println("M41 ei aga ikkagi on see külgkokkupõrge, sest Z-ide erinevus on X-ide omast väiksem");

            if (BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X() - BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] -
              BHEngine.autodeDX[0] < BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] * 0.5f) {
              BHEngine.minuAuto.doKylgKokkuporgeLiida();
              BHEngine.AutoX = BHEngine.autod[iMuuAuto].get_X() + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] +
                      BHEngine.autodeDX[0] + 0.1f;
              if (BHEngine.autod[iMuuAuto].get_X() < BHEngine.AutoX) {
                BHEngine.autod[iMuuAuto].setX(BHEngine.AutoX - BHEngine.autodeDX[0] - BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] - 0.1f);
                System.out.println("M77 auto visati paremale" + BHEngine.autod[iMuuAuto]);
              }
              else {
                BHEngine.autod[iMuuAuto].setX(BHEngine.minuAuto.get_X() + BHEngine.autodeDX[0] + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + 0.1f);
              }

              BHEngine.autod[iMuuAuto].setReaVahetus(30, BHEngine.autod[iMuuAuto].getRidaArvatavMinuRida(),
                      BHEngine.autod[iMuuAuto].getSuundOrigin(), BHEngine.autod[iMuuAuto].get_Kiirus());

              BHEngine.minuAuto.setX(BHEngine.AutoX);
              System.out.println("M41 parantatud külgõrge, tema:" + BHEngine.autod[iMuuAuto] + " minu:" + BHEngine.minuAuto);

            }
          }
          else {
              // Only cars whose original direction is below 2 get the rear or front handling; all
              // others go straight to calculateCrashes.
              if (BHEngine.autod[iMuuAuto].getSuundOrigin() < 2) {
                // oletatavasti oli minusuunas liikuv auto
                System.out.println("M42 Xide erinevus on Z-idest väiksem, siis on eest või tagant otsasõit ju");

                if (BHEngine.AutoZ > BHEngine.autod[iMuuAuto].get_Z()) {
                  System.out.println("M82 tagumine auto TAHA nihutaa" + BHEngine.autod[iMuuAuto]);

                  // The car is placed behind the player with a 0.1 gap between the Z extents.
                  BHEngine.autod[iMuuAuto].setZ(BHEngine.AutoZ - BHEngine.autodeDZ[0] -
                          BHEngine.autodeDZ[BHEngine.autod[iMuuAuto].getAutoID()] - 0.1f);

                  if (BHEngine.autod[iMuuAuto].get_Kiirus() > BHEngine.AutoKiirus) {
                    System.out.println("M82 aga kiirust oleks pidand ka vähendama, tema:" + BHEngine.autod[iMuuAuto].get_Kiirus() +
                            " minukiirus:" + BHEngine.AutoKiirus);
                    // A car placed behind that is faster than the player is cut to 95% of the
                    // player's speed so it falls back instead of hitting again.
                    BHEngine.autod[iMuuAuto].set_Kiirus(BHEngine.AutoKiirus * 0.95f);
                    System.out.println("M82 korrigeeritud kiirus tema:" + BHEngine.autod[iMuuAuto].get_Kiirus() + " minukiirus:" + BHEngine.AutoKiirus);
                  }
                }
                else {
                  System.out.println("M82 tagumine auto ETTEPOOLE nihutaa" + BHEngine.autod[iMuuAuto]);
                  // The car is placed ahead with a larger 0.2 gap.
                  BHEngine.autod[iMuuAuto].setZ(BHEngine.AutoZ + BHEngine.autodeDZ[0] + BHEngine.autodeDZ[BHEngine.autod[iMuuAuto].getAutoID()] + 0.2f);
                }
                System.out.println("M8241 autod[i] z korrigeeritud" + BHEngine.autod[iMuuAuto]);

                if (Math.abs(BHEngine.autod[iMuuAuto].get_X() - BHEngine.AutoX) > 2 * BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()]) {
                  System.out.println("M39 aga X-ide vahe liiga väike, see ei ole tagant otsa sõit järelikult dx:" + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()]);
                }
                else {
                  System.out.println("M82 pääses filtrist läbi " + BHEngine.autod[iMuuAuto] + " mina=" + BHEngine.minuAuto +
                          " tema:" + BHEngine.autod[iMuuAuto] + "dx:" + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + " DZ:" +
                          BHEngine.autodeDZ[BHEngine.autod[iMuuAuto].getAutoID()] + " minuDZ:" + BHEngine.autodeDZ[0]);
                  // Once the gap is large enough and the car is behind the player's base Z, it
                  // only brakes to the player's speed instead of crashing.
                  if (Math.abs(BHEngine.autod[iMuuAuto].get_Z() - BHEngine.AutoZ) > BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + BHEngine.autodeDX[0] &&
                          BHEngine.autod[iMuuAuto].get_Z() < BHEngine.AutoZOrigin) {
                    System.out.println("M84 Zpikivahe on nüüd piisav");
                    // pidurdusfilter
                    if (BHEngine.autod[iMuuAuto].get_Kiirus() > BHEngine.AutoKiirus) {
                      System.out.println("M84 taganttulija kiirus maha");
                      BHEngine.autod[iMuuAuto].set_Kiirus(BHEngine.AutoKiirus);
                      BHEngine.autod[iMuuAuto].setPidurdamine(5, true);
                    }
                  }
                  else {
                    System.out.println("M84 tegelikult ka filtrist läbi");
                    calculateCrashes(iMuuAuto);
                  }
                }
              }
              else {
                calculateCrashes(iMuuAuto);
              }
          }
        }
      }
      else {
        BHEngine.autod[iMuuAuto].getKasLykkanKedagi();
      }

      if (!BHEngine.autod[iMuuAuto].getCloseUp() && BHEngine.autod[iMuuAuto].get_Z() < 6.0f &&
      BHEngine.autod[iMuuAuto].get_Z() < BHEngine.AutoZ && BHEngine.autod[iMuuAuto].get_Z() > BHEngine.AutoZ - 0.3f && BHEngine.autod[iMuuAuto].getSuund() > 0
      && BHEngine.autod[iMuuAuto].get_X() > BHEngine.AutoX && BHEngine.AutoX > 0.0f) {
        Math.abs(BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X());
      }


      // Close pass bonus: a car with direction 1 within 0.3 behind the player and less than 1.5
      // apart in X, with the player right of centre.
      if (!BHEngine.autod[iMuuAuto].getCloseUp() && BHEngine.autod[iMuuAuto].get_Z() < 6.0f &&
      BHEngine.autod[iMuuAuto].get_Z() < BHEngine.AutoZ && BHEngine.autod[iMuuAuto].get_Z() > BHEngine.AutoZ - 0.3f && BHEngine.autod[iMuuAuto].getSuund() == 1
      && BHEngine.AutoX > 0.0f) {

        if (Math.abs(BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X()) < 1.5f) {
          // punktid reaalajas !
          BHEngine.iPunkteRightUpdateda = 1;
          BHEngine.iPunkteParemale = 10;

          BHEngine.FSCORE += 10f;

          // The close up flag set below keeps each car to one award while it stays set.
          BHEngine.iCloseUps += 1;
          BHEngine.iOverTakesClock = 10;

          // teade lähedasest möödasõidust
          BHEngine.autod[iMuuAuto].setCloseUp(true);

          BHEngine.glTeadeR.setInitNewTeade(BHEngine.minuAuto.x,BHEngine.minuAuto.y,BHEngine.minuAuto.z + 1.0f);
        }
      }
    }


    // lisame autosid vastavalt läbitud distantsile
    if (BHEngine.autosidPraegu < BHEngine.autosidMax && BHEngine.Distance > BHEngine.distanceNext) {
      // Moving the threshold by one step adds at most one car per frame and per step of distance
      // travelled.
      BHEngine.distanceNext += BHEngine.DistanceMaastikNextSamm;
      BHEngine.autosidPraegu++;

      System.out.println("M25 autosidpraegu ++, distance samm:" + BHEngine.DistanceMaastikNextSamm);

      // After the increment, the car that just became active is autod[autosidPraegu - 1]; this
      // block prepares the next, still inactive slot, and the bound check keeps that index below
      // autosidMax.
      if (BHEngine.autosidPraegu < BHEngine.autosidMax) {
        BHEngine.autod[BHEngine.autosidPraegu].setEsituledSisse(false);
        BHEngine.autod[BHEngine.autosidPraegu].doSetVoimendi(BHEngine.iVoimendi2R, BHEngine.iVoimendi4R);
        BHEngine.autod[BHEngine.autosidPraegu].SetNewSuundRnd();

        BHEngine.autod[BHEngine.autosidPraegu].set2Realiseks(BHEngine.bYherealineValik);

        // korrigeerib autode sõidurada kah
        BHEngine.autod[BHEngine.autosidPraegu].doKorrigeeriSuunad(BHEngine.iVasak, BHEngine.iParem);
        // New cars start behind the farthest car in their direction, at the player's current
        // speed, with ID 1.
        BHEngine.autod[BHEngine.autosidPraegu].restart(getMaxZ(BHEngine.autod[BHEngine.autosidPraegu].getSuund()),
                                BHEngine.minuAuto.get_Kiirus(), 1);
      }
    }
  }

  // suurim Z antud suunas sõitvate autode seas
  private float getMaxZ(int iSuund) {
    // Starting at 0 means the result is 0 when no car goes in that direction or none has positive
    // Z.
    float iRet = 0.0f;
    for (int iMuuAuto = 0; iMuuAuto < BHEngine.autosidPraegu; iMuuAuto++) {
      if (BHEngine.autod[iMuuAuto].getSuund() == iSuund && BHEngine.autod[iMuuAuto].get_Z() > iRet) {
        iRet = BHEngine.autod[iMuuAuto].get_Z();
      }
    }
    return iRet;
  }

  private void JoonistaAutod(GL10 gl) {
    // Steering angle is proportional to the sideways step, e.g. a step of 0.01 gives 3.
    float nurk = BHEngine.AutoXSamm * 300f;

    if (!BHEngine.minuAuto.bCrashed) {
      BHEngine.minuAuto.nurkPoorde = nurk;
    }

    // Tilt grows with both speed and steering angle.
    BHEngine.AutoKaldeNurk = BHEngine.AutoKiirus * nurk * BHEngine.AutoKaldeConst;

    int test = BHEngine.TEST;
    int normalTest = BHEngine.NORMALTEST;

    // kaamera Y-nurk järgib pööret
    if (BHEngine.Kaamera_YNurk > BHEngine.Kaamera_YNurkSamm + nurk) {
      // The camera approaches the steering angle with the large step first and then the small one;
      // within one small step of the target it stays put.
      BHEngine.Kaamera_YNurk -= BHEngine.Kaamera_YNurkSamm;
    }

    if (BHEngine.Kaamera_YNurk < nurk - BHEngine.Kaamera_YNurkSamm) {
      BHEngine.Kaamera_YNurk += BHEngine.Kaamera_YNurkSamm;
    }

    // sama väiksema sammuga
    if (BHEngine.Kaamera_YNurk > BHEngine.Kaamera_YNurkSammVaike + nurk) {
      BHEngine.Kaamera_YNurk -= BHEngine.Kaamera_YNurkSammVaike;
    }

    if (BHEngine.Kaamera_YNurk < nurk - BHEngine.Kaamera_YNurkSammVaike) {
      BHEngine.Kaamera_YNurk += BHEngine.Kaamera_YNurkSammVaike;
    }

    // kaamera kalle järgib auto kallet
    if (BHEngine.Kaamera_KaldeZNurk < BHEngine.AutoKaldeNurk) {
      // Tilt and vertical angle move by a fixed step with no dead band, so they end up stepping
      // back and forth within one step of the target.
      BHEngine.Kaamera_KaldeZNurk += BHEngine.Kaamera_KaldeNurkSamm;
    }

    if (BHEngine.Kaamera_KaldeZNurk > BHEngine.AutoKaldeNurk) {
      BHEngine.Kaamera_KaldeZNurk -= BHEngine.Kaamera_KaldeNurkSamm;
    }

    // vertikaalnurk samuti
    if (BHEngine.Kaamera_NurkVert < BHEngine.AutoNurkVert) {
      BHEngine.Kaamera_NurkVert += BHEngine.Kaamera_NurkVertSamm;
    }

    if (BHEngine.Kaamera_NurkVert > BHEngine.AutoNurkVert) {
      BHEngine.Kaamera_NurkVert -= BHEngine.Kaamera_NurkVertSamm;
    }

    // crashi järel auto keerleb, pöörlemine sumbub
    if (BHEngine.minuAuto.bCrashed) {
      // Spin decays by 10% per frame, so the total added rotation is at most 10 times the step at
      // the moment of the crash.
      BHEngine.minuAuto.nurkPoorde += BHEngine.minuAuto.nurkPooreSamm;
      BHEngine.minuAuto.nurkPooreSamm *= 0.9f;
    }

    // minu auto
    if (BHEngine.minuAuto.getVisible()) {
      drawAuto(gl, BHEngine.minuAuto.x, BHEngine.AutoY, BHEngine.minuAuto.z, BHEngine.minuAuto.nurkPoorde, -BHEngine.AutoNurkVert, BHEngine.minuAuto.bVasakVilgub(), BHEngine.minuAuto.bParemVilgub());
    }

    // The absolute value keeps the wheels turning the same way at negative speed.
    BHEngine.AutoRattaNurk += Math.abs(BHEngine.AutoKiirus) * 410f;

    for (int iMuuauto = 0; iMuuauto < BHEngine.autosidPraegu; iMuuauto++) {
      if (BHEngine.autod[iMuuauto].bVisible()) {
        // Other cars are always drawn at a fixed height of 0.1.
        drawAutodMuud(gl, BHEngine.autod[iMuuauto].get_X(), 0.1f,
                BHEngine.autod[iMuuauto].get_Z(), BHEngine.autod[iMuuauto].iNurk, BHEngine.autod[iMuuauto].getNurkVert(), BHEngine.autod[iMuuauto].getSuundOrigin(), iMuuauto);
      }
    }
  }
}

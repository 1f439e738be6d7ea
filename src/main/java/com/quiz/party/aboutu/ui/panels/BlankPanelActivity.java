/*
 * An Android activity that, when created, shows the layout whose resource id is written as a
 * literal. Its other methods share no state and each stands alone, returning a new Date, printing
 * a line, running an empty loop or throwing.
 */
package com.quiz.party.aboutu.ui.panels;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class BlankPanelActivity extends Activity{public Date newDateStamp(){return new Date();}
  /**
   * The clock is read again for each test, so the first branch runs only if the wall clock stepped
   * backwards between reads.
   */
  public void compareClockTicks(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public Date currentDate(){return new Date();}
  public void throwWrapped(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  /**
   * super.onCreate must run before setContentView so the activity is set up before its layout is
   * inflated.
   */
  @Override public void onCreate(Bundle savedInstanceState){super.onCreate(savedInstanceState);setContentView(2131558730);}
  public void idleLoop(){for(int i=0;i<10;i++);}
  public static void printBanner(String[] args){System.out.println(a.a(""));}
  public Date snapshotDate(){return new Date();}
  public Date dateStamp(){return new Date();}
  public Date dateNow(){return new Date();}
}

/*
 * An Android activity that shows the layout with a literal resource id when it is created. Its
 * other methods do not touch the activity: four of them throw a RuntimeException wrapping a
 * checked Exception, two print a line chosen by comparing clock readings, and the rest return new
 * Date objects or print one line.
 */
package com.quiz.party.aboutu.ui.panels;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

/**
 * Wrapping in RuntimeException lets this throw from a method with no throws clause; the checked
 * Exception stays reachable through getCause().
 */
public class SimplePanelActivity extends Activity{public void wrapAndThrow(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void raiseWrapped(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void throwWrapped(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void checkClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  /**
   * Calling super.onCreate first is required by Activity. setContentView then inflates the layout
   * with the literal resource id and replaces any earlier content.
   */
  @Override public void onCreate(Bundle savedInstanceState){super.onCreate(savedInstanceState);setContentView(2131558731);}
  /**
   * If the clock does not move, both later readings equal the first and the middle println runs.
   */
  public void compareClockTicks(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void signalFailure(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public Date currentDate(){return new Date();}
  public static void printBanner(String[] args){System.out.println(a.a(""));}
  public Date dateStamp(){return new Date();}
}

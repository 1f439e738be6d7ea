/*
 * Standalone methods with no fields or call order. Some read System.currentTimeMillis two or three
 * times and print one line chosen by how the readings compare. Others return new Date objects, run
 * empty loops or throw a RuntimeException that wraps a checked Exception.
 */
package com.quiz.party.aboutu.ui.panels;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

/**
 * Example: readings of 1000 then 1000 fail the less-than test, and a third reading of 1000
 * matches, so the middle println runs.
 */
public class ClockProbe{public void compareClockTicks(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public Date currentDate(){return new Date();}
  public void idleLoop(){for(int i=0;i<10;i++);}
  public void throwWrapped(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void burnCycles(){for(int i=0;i<10;i++);}
  public void checkClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void raiseWrapped(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void spinLoop(){for(int i=0;i<10;i++);}
  public Date dateStamp(){return new Date();}
}
